package b7;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the measurement service's local store (obfuscated name): the queue database and its transactions. */
public class j_2 {
    public final a7_2 a;
    public final SQLiteDatabase db;
    /** Row ids handed back for a later retry. */
    public final List<Long> retryIds = new ArrayList<>();

    public j_2(a7_2 service, SQLiteDatabase db) {
        this.a = service;
        this.db = db;
    }

    public SQLiteDatabase x() {
        return db;
    }

    public void L() {
        db.beginTransaction();
    }

    public void j() {
        db.setTransactionSuccessful();
    }

    public void M() {
        db.endTransaction();
    }

    /** Checks that the store runs on the worker thread; there is one thread here. */
    public void e() {
    }

    /** Checks that the store was initialized. */
    public void f() {
        if (db == null) throw new IllegalStateException("Not initialized");
    }

    public void N(List ids) {
        retryIds.addAll(ids);
    }
}
