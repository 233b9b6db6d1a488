package app.measurement;

import java.util.Objects;

/** Stand-in for the interpreter's state check before a command runs: the scope must exist. */
public final class CommandStateCheck {
    public static void check(Scope scope) {
        Objects.requireNonNull(scope, "scope");
    }
}
