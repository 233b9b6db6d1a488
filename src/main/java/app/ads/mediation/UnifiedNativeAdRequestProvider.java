package app.ads.mediation;

import java.util.Map;

@Deprecated
public interface UnifiedNativeAdRequestProvider extends NativeAdRequestSource {

    /**
     * The interface and this getter are deprecated; getNativeAdRequestOptions is not.
     */
    @Deprecated
    k5.NativeAdOptions getNativeAdOptions();

    w5.NativeAdOptions getNativeAdRequestOptions();

    boolean isUnifiedNativeAdRequested();

    Map zza();

    boolean zzb();
}
