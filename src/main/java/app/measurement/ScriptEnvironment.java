package app.measurement;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class ScriptEnvironment {
    public final NoSubscriberEvent dispatcher = new NoSubscriberEvent(19);
    public final Scope globals = new Scope(null, this.dispatcher);
    public final Scope globalsScope = this.globals.createChild();
    public final FunctionTable internalFunctionTable = new FunctionTable();

    public ScriptEnvironment() {
        this.globals.setVariable("require", new RequireFunction(this.internalFunctionTable));
        this.internalFunctionTable.entries.put("internal.platform", InternalPlatformFunction::new);
        this.globals.setVariable("runtime.counter", new NumberValue(0.0));
    }

    /**
     * Runs each script in order and returns only the last result, or UNDEFINED when no scripts are
     * given. Globals are checked after every script. Control-flow and callable results are passed
     * with the parent scope to dispatcher.handleRequest before being kept.
     */
    public final ScriptValue execute(Scope parent, com.google.android.gms.internal.measurement.ScriptProgram... scripts) {
        ScriptValue result = ScriptValue.UNDEFINED;
        for (com.google.android.gms.internal.measurement.ScriptProgram script : scripts) {
            result = ScriptEvaluator.evaluate(script);
            ScopeChecker.check(this.globals);
            if ((result instanceof ControlFlowValue) || (result instanceof CallableValue)) {
                result = this.dispatcher.handleRequest(parent, result);
            }
        }
        return result;
    }
}
