package app.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Stand-in for the interpreter's module table: module name to a maker of the module. */
public final class FunctionTable {
    public final Map<String, Callable> entries = new HashMap<>();
}
