package app.measurement;

import java.util.List;

/** Stand-in for the interpreter's require: makes the module named by its one argument. */
public final class RequireFunction extends BaseFunction {
    public final FunctionTable table;

    public RequireFunction(FunctionTable table) {
        super("require");
        this.table = table;
    }

    @Override
    public ScriptValue evaluate(Scope scope, List arguments) {
        if (arguments.size() != 1) throw new IllegalArgumentException("require expects 1 argument");
        String module = String.valueOf(arguments.get(0));
        if (!table.entries.containsKey(module)) throw new IllegalArgumentException("Module not found: " + module);
        try {
            return (ScriptValue) table.entries.get(module).call();
        } catch (Exception e) {
            throw new IllegalStateException("Failed to load module: " + module, e);
        }
    }
}
