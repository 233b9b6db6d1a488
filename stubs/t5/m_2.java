package t5;

/** Stand-in for the Mobile Ads SDK's mediation banner listener (obfuscated name); only its type is used. */
public interface m_2 {
}
