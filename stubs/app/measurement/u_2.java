package app.measurement;

import java.util.ArrayList;
import java.util.List;

import k2.Scope;

/**
 * Stand-in for the interpreter's command handler base (obfuscated name): the commands it serves
 * and how it runs one. The real command handlers are not in the tree.
 */
public abstract class u_2 {
    /** The commands (com.google.android.gms.internal.measurement.ScriptCommand) this handler serves. */
    public final List a = new ArrayList();

    public abstract ScriptValue a(String name, Scope scope, List arguments);
}
