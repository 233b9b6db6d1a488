/*
 * Script object named internal.platform that registers a getVersion function in its functions map;
 * calling the object itself returns UNDEFINED.
 */
package app.measurement;

import java.util.List;

public final class InternalPlatformFunction extends BaseFunction {
    public InternalPlatformFunction() {
        super("internal.platform");
        this.functions.put("getVersion", new GetVersionFunction());
    }

    @Override
    public final ScriptValue evaluate(Scope scope, List arguments) {
        return ScriptValue.UNDEFINED;
    }
}
