package r1;

import android.database.sqlite.SQLiteProgram;

/**
 * Stand-in for androidx.sqlite's framework program wrapper (obfuscated name): binds arguments at
 * 1-based positions of an Android SQLite statement.
 */
public class q_2 implements v1.d_2 {
    public final SQLiteProgram delegate;

    public q_2(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    public void v(int index) {
        delegate.bindNull(index);
    }

    public void S(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    public void a(int index, double value) {
        delegate.bindDouble(index, value);
    }

    public void K(int index, long value) {
        delegate.bindLong(index, value);
    }

    public void o(int index, String value) {
        delegate.bindString(index, value);
    }
}
