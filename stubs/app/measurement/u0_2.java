package app.measurement;

/** Stand-in for a measurement service callback (obfuscated name); only its type is used. */
public interface u0_2 {
}
