package app.measurement;

import java.util.List;

/**
 * Plain stand-in for one of the interpreter's command handlers (obfuscated name), which are not in
 * the tree: it serves no command of its own and refuses any call handed to it.
 */
public final class t_2 extends CommandHandler {
    public t_2(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public ScriptValue evaluate(String name, Scope scope, List arguments) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
