package app.measurement;

import org.greenrobot.eventbus.NoSubscriberEvent;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the measurement interpreter's scope: variables with a parent chain and the command dispatcher. */
public final class Scope {
    public final Scope parent;
    public final NoSubscriberEvent dispatcher;
    private final Map<String, ScriptValue> variables = new HashMap<>();

    public Scope(Scope parent, NoSubscriberEvent dispatcher) {
        this.parent = parent;
        this.dispatcher = dispatcher;
    }

    public Scope createChild() {
        return new Scope(this, dispatcher);
    }

    public void setVariable(String name, ScriptValue value) {
        variables.put(name, value);
    }

    /** The value in this scope or the nearest parent that has it, else UNDEFINED. */
    public ScriptValue getVariable(String name) {
        for (Scope s = this; s != null; s = s.parent) {
            if (s.variables.containsKey(name)) return s.variables.get(name);
        }
        return ScriptValue.UNDEFINED;
    }
}
