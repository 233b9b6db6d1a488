package app.ads;

/**
 * COMPILE-ONLY (edit app): the one member EditApp calls of the first commit's
 * src/main/java/app/ads/AdsUtils.java, owned by the start area. Delete this file once that one
 * compiles.
 */
public class AdsUtils {
    public static boolean adsEnabled = true;
}
