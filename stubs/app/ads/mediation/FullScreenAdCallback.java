// Stand-in for the Google Mobile Ads mediation API's full-screen ad callback base (not served
// here); its extensions declare the events.
package app.ads.mediation;

public interface FullScreenAdCallback {
}
