// Stand-in for the Google Mobile Ads SDK (not served here): a type only.
package z5;

public class b_2 {
}
