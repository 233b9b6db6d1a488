// Stand-in for the Google Mobile Ads SDK (not served here): the empty loader an AdLoader falls back to when its builder fails (a type only).
package p5;

public class EmptyLoader {
}
