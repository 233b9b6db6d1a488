package app.measurement;

/** Stand-in for the measurement SDK's lazy value lookup (obfuscated name). */
public interface d3_2 {
    Object zza();
}
