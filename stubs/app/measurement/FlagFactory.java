package app.measurement;

import android.net.Uri;

/** Stand-in for Phenotype's flag factory: makes flags of one store. */
public final class FlagFactory {
    public final Uri uri;
    public final boolean skipGservices;
    public final boolean preferGservices;

    public FlagFactory(Uri uri, boolean skipGservices, boolean preferGservices) {
        this.uri = uri;
        this.skipGservices = skipGservices;
        this.preferGservices = preferGservices;
    }

    public FlagFactory derive() {
        return new FlagFactory(uri, skipGservices, preferGservices);
    }

    public FlagValue createBoolean(String name, boolean defaultValue) {
        return new FlagValue(this, name, defaultValue);
    }
}
