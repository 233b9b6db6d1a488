/*
 * Script callback that holds a scope, a name and an integer kind, all fixed at construction.
 */
package app.measurement;

public final class TaggedFunction implements ScriptCallback {
    public final int kind;
    public final Scope scope;
    public final String name;

    public TaggedFunction(Scope scope, String name, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.name = name;
    }
}
