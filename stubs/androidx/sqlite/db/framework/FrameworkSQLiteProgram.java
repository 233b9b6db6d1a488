package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Stand-in for androidx.sqlite's framework program wrapper: binds arguments at 1-based positions
 * of an Android SQLite statement.
 */
public class FrameworkSQLiteProgram implements SupportSQLiteProgram {
    /**
     * This class lacks clearBindings and close, which androidx.sqlite's FrameworkSQLiteProgram
     * also offers.
     */
    public final SQLiteProgram delegate;

    public FrameworkSQLiteProgram(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    public void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    public void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }
}
