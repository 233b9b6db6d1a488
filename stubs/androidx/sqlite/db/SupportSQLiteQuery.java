package androidx.sqlite.db;

/** Stand-in for androidx.sqlite's SupportSQLiteQuery: SQL text and how to bind its arguments. */
public interface SupportSQLiteQuery {
    /**
     * Unlike androidx.sqlite, this interface does not declare getArgCount.
     */
    String getSql();

    void bindTo(SupportSQLiteProgram program);
}
