// Stand-in for the Google Mobile Ads SDK (not served here): VideoOptions and its Builder (a_2, field a = start muted).
package h5;

public class u_2 {
    public final boolean a;

    public u_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
