package app.measurement;

import java.util.ArrayList;

/** Stand-in for the interpreter's command call: a command name and its arguments. */
public final class CommandCall extends CallableValue {
    public final String name;
    public final ArrayList arguments;

    public CommandCall(String name, ArrayList arguments) {
        this.name = name;
        this.arguments = arguments;
    }
}
