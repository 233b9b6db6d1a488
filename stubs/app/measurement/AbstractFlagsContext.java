package app.measurement;

import android.content.Context;

/** Stand-in for Phenotype's flags context base: a Context and a supplier of hermetic overrides. */
public abstract class AbstractFlagsContext {
    public abstract Context getContext();

    public abstract ValueSupplier getHermeticFileOverrides();
}
