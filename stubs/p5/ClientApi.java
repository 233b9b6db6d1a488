// Stand-in for the Google Mobile Ads SDK (not served here): the client's zzay/zzaw holder: f the shared instance, b its
// native-ad loader factory handed to NativeAdLoaderCall.
package p5;

public class ClientApi {
    public static final ClientApi f = new ClientApi();
    public final Object b = new Object();
}
