package app.measurement;

import k2.Scope;

/**
 * Only stores a scope, a name and a kind; it defines no behavior.
 */
public final class TaggedFunction implements ScriptCallback {
    public final int kind;
    public final Scope context;
    public final String name;

    public TaggedFunction(Scope context, String name, int kind) {
        this.kind = kind;
        this.context = context;
        this.name = name;
    }
}
