// Stand-in for the Google Mobile Ads SDK (not served here): AdLoader: its request parcel maker, context and loader.
package h5;

import android.content.Context;

public class AdLoader {
    public final p5.c4_2 requestMaker;
    public final Context context;
    public final p5.e3_2 loader;

    public AdLoader(Context context, p5.e3_2 loader, p5.c4_2 parcels) {
        requestMaker = parcels;
        this.context = context;
        this.loader = loader;
    }
}
