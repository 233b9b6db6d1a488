// Stand-in for the Google Mobile Ads SDK (not served here): the built request.
package p5;

public class r2_2 {
    public final q2_2 a;

    public r2_2(q2_2 builder) {
        a = builder;
    }
}
