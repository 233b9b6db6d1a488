package app.measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the interpreter's built-in function base: a name and member functions. */
public abstract class BaseFunction extends ScriptValue {
    public final String name;
    public final Map<String, ScriptValue> functions = new HashMap<>();

    public BaseFunction(String name) {
        this.name = name;
    }

    public abstract ScriptValue evaluate(Scope scope, List arguments);
}
