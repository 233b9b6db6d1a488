package u5;

/** Stand-in for the Mobile Ads SDK's custom-event banner listener (obfuscated name); no method is implemented. */
public interface b_2 {
}
