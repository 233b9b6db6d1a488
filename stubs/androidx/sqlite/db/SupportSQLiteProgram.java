package androidx.sqlite.db;

/** Stand-in for androidx.sqlite's SupportSQLiteProgram: a statement arguments are bound to. */
public interface SupportSQLiteProgram {
}
