package app.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the interpreter's command handler base: the commands it serves
 * and how it runs one. The real command handlers are not in the tree.
 */
public abstract class CommandHandler {
    /** The commands (com.google.android.gms.internal.measurement.ScriptCommand) this handler serves. */
    public final List commands = new ArrayList();

    public abstract ScriptValue evaluate(String name, Scope scope, List arguments);
}
