package u5;

/** Stand-in for the Mobile Ads SDK's custom-event interstitial listener (obfuscated name); no method is implemented. */
public interface d_2 {
}
