package app.measurement;

import java.util.ArrayList;

/** Stand-in for the interpreter's command call (obfuscated name): a command name and its arguments. */
public final class p_2 extends CallableValue {
    public final String n;
    public final ArrayList o;

    public p_2(String name, ArrayList arguments) {
        this.n = name;
        this.o = arguments;
    }
}
