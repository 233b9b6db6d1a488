// Stand-in for the Google Mobile Ads SDK (not served here): a type only.
package p5;

public class k2_2 {
}
