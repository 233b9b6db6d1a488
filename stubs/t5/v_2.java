package t5;

/** Stand-in for the Mobile Ads SDK's mediation interstitial listener (obfuscated name); only its type is used. */
public interface v_2 {
}
