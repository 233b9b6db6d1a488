// Stand-in for the Google Mobile Ads SDK (not served here): the request parcel maker (a the shared instance).
package p5;

import android.content.Context;

public class RequestParcelMaker {
    public static final RequestParcelMaker a = new RequestParcelMaker();

    /**
     * Returns the request as given; the SDK builds a new request parcel from it.
     */
    public BuiltRequest a(Context context, BuiltRequest request) {
        return request;
    }
}
