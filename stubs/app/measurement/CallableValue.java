package app.measurement;

/** Stand-in for the interpreter's callable result: a call still to be dispatched. */
public class CallableValue extends ScriptValue {
}
