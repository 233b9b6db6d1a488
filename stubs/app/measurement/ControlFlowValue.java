package app.measurement;

/** Stand-in for the interpreter's control-flow result (return, break, continue). */
public class ControlFlowValue extends ScriptValue {
}
