package com.google.android.gms.measurement.internal;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the measurement service's local store: the queue database and its transactions. */
public class LocalStore {
    public final UploadScheduler service;
    public final SQLiteDatabase db;
    /** Row ids handed back for a later retry. */
    public final List<Long> retryIds = new ArrayList<>();

    public LocalStore(UploadScheduler service, SQLiteDatabase db) {
        this.service = service;
        this.db = db;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    /** Checks that the store runs on the worker thread; there is one thread here. */
    public void checkOnWorkerThread() {
    }

    /** Checks that the store was initialized. */
    public void checkInitialized() {
        if (db == null) throw new IllegalStateException("Not initialized");
    }

    public void retry(List ids) {
        retryIds.addAll(ids);
    }
}
