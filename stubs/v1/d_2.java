package v1;

/** Stand-in for androidx.sqlite's SupportSQLiteProgram (obfuscated name): a statement arguments are bound to. */
public interface d_2 {
}
