// Stand-in for the Google Mobile Ads SDK (not served here): the client's zzay/zzaw holder: f the shared instance, b its
// native-ad loader factory handed to n_2.
package p5;

public class u_2 {
    public static final u_2 f = new u_2();
    public final Object b = new Object();
}
