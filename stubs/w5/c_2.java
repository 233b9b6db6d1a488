// Stand-in for the Google Mobile Ads SDK (not served here): a type only.
package w5;

public class c_2 {
}
