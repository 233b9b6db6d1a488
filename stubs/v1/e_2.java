package v1;

/** Stand-in for androidx.sqlite's SupportSQLiteQuery (obfuscated name): SQL text and how to bind its arguments. */
public interface e_2 {
    String j();

    void l(d_2 program);
}
