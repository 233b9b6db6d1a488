package app.measurement;

import com.google.android.gms.internal.measurement.ScriptProgram;

/**
 * Stand-in for the interpreter's program evaluator, which is not in the tree. It runs nothing: a
 * program's value is UNDEFINED.
 */
public final class ScriptEvaluator {
    public static ScriptValue evaluate(ScriptProgram program) {
        return ScriptValue.UNDEFINED;
    }
}
