/*
 * Deprecated NativeAdRequestSource that exposes both the formats and nativead NativeAdOptions and
 * reports whether a unified native ad was requested.
 */
package app.ads.mediation;

import java.util.Map;

@Deprecated
public interface UnifiedNativeAdRequestProvider extends NativeAdRequestSource {

    @Deprecated
    com.google.android.gms.ads.formats.NativeAdOptions getNativeAdOptions();

    com.google.android.gms.ads.nativead.NativeAdOptions getNativeAdRequestOptions();

    boolean isUnifiedNativeAdRequested();

    Map zza();

    boolean zzb();
}
