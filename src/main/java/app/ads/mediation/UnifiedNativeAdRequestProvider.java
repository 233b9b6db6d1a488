package app.ads.mediation;

import java.util.Map;

@Deprecated
public interface UnifiedNativeAdRequestProvider extends NativeAdRequestSource {

    /**
     * The interface and this getter are deprecated; getNativeAdRequestOptions is not.
     */
    @Deprecated
    k5.e_2 getNativeAdOptions();

    w5.c_2 getNativeAdRequestOptions();

    boolean isUnifiedNativeAdRequested();

    Map zza();

    boolean zzb();
}
