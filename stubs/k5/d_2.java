// Stand-in for the Google Mobile Ads SDK (not served here): a type only.
package k5;

public class d_2 {
}
