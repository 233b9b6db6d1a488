package app.measurement;

import java.util.Objects;

/** Stand-in for the interpreter's check of the globals after a script: the scope must exist. */
public final class ScopeChecker {
    public static void check(Scope scope) {
        Objects.requireNonNull(scope, "globals");
    }
}
