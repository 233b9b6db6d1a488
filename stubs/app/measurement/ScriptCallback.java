package app.measurement;

/** Stand-in for the measurement interpreter's callback marker; no members are used. */
public interface ScriptCallback {
}
