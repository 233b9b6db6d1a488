/*
 * Exposes one boolean flag, measurement.client.ad_id_consent_fix, built once in the static
 * initializer against the measurement package's flag URI with a default of true. It also reports
 * itself available unconditionally.
 */
package app.measurement;

import android.net.Uri;

public final class AdIdConsentFlags implements AdIdConsentFlagReader {
    public static final FlagValue adIdConsentFix;

    static {
        Uri uri = FlagUris.forPackage("com.google.android.gms.measurement");
        adIdConsentFix = new FlagFactory(uri, true, false).derive().createBoolean("measurement.client.ad_id_consent_fix", true);
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final boolean isConsentFixEnabled() {
        return (Boolean) adIdConsentFix.getValue();
    }
}
