/*
 * Script function named getVersion that ignores its scope and arguments and returns the number 0.
 */
package app.measurement;

import java.util.List;

public final class GetVersionFunction extends BaseFunction {
    public GetVersionFunction() {
        super("getVersion");
    }

    @Override
    public final ScriptValue evaluate(Scope scope, List arguments) {
        return new NumberValue(0.0);
    }
}
