// Stand-in for the Google Mobile Ads SDK (not served here): the request builder's data (d the test device ids).
package p5;

import java.util.HashSet;

public class q2_2 {
    public final HashSet<String> d = new HashSet<>();
}
