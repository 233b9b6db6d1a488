package app.measurement;

import android.net.Uri;

/** Stand-in for Phenotype's content URIs: the flag store of a package. */
public final class FlagUris {
    public static Uri forPackage(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
