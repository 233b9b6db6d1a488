package app.measurement;

import java.util.List;

/**
 * Plain stand-in for one of the interpreter's command handlers (obfuscated name), which are not in
 * the tree: it serves no command of its own and refuses any call handed to it.
 */
public final class b0_2 extends CommandHandler {

    @Override
    public ScriptValue evaluate(String name, Scope scope, List arguments) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
