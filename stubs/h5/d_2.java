// Stand-in for the Google Mobile Ads SDK (not served here): AdLoader: a (request parcel maker), b (context), c (the loader).
package h5;

import android.content.Context;

public class d_2 {
    public final p5.c4_2 a;
    public final Context b;
    public final p5.e3_2 c;

    public d_2(Context context, p5.e3_2 loader, p5.c4_2 parcels) {
        a = parcels;
        b = context;
        c = loader;
    }
}
