// Stand-in for the Google Mobile Ads SDK (not served here): AdLoader: its request parcel maker, context and loader.
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader {
    public final p5.RequestParcelMaker requestMaker;
    public final Context context;
    public final p5.AdLoaderClient loader;

    public AdLoader(Context context, p5.AdLoaderClient loader, p5.RequestParcelMaker requestMaker) {
        this.requestMaker = requestMaker;
        this.context = context;
        this.loader = loader;
    }
}
