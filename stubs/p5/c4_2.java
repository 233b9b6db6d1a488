// Stand-in for the Google Mobile Ads SDK (not served here): the request parcel maker (a the shared instance).
package p5;

import android.content.Context;

public class c4_2 {
    public static final c4_2 a = new c4_2();

    public r2_2 a(Context context, r2_2 request) {
        return request;
    }
}
