package app.value;

/** Stand-in for the library's description of where values come from. */
public final class SourceInfo {
    public final String name;

    public SourceInfo(String name) {
        this.name = name;
    }
}
