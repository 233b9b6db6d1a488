/*
 * Wraps an SQLiteOpenHelper around a single named table whose schema subclasses supply through
 * onCreateTable. Every operation goes to that table through the helper, which opens the database
 * on first use; close releases it.
 */
package com.android.launcher3.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** One table of cached data in its own database file (icon cache, widget previews). */
public abstract class SQLiteCacheHelper {
    private final String mTableName;
    private final SQLiteOpenHelper mOpenHelper;

    public SQLiteCacheHelper(Context context, String name, int version, String tableName) {
        mTableName = tableName;
        mOpenHelper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                onCreateTable(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // On a version upgrade, the cached rows are discarded rather than migrated: the
                // table is dropped and recreated empty.
                db.execSQL("DROP TABLE IF EXISTS " + mTableName);
                onCreateTable(db);
            }
        };
    }

    protected abstract void onCreateTable(SQLiteDatabase db);

    public void delete(String whereClause, String[] whereArgs) {
        mOpenHelper.getWritableDatabase().delete(mTableName, whereClause, whereArgs);
    }

    public void insertOrReplace(ContentValues values) {
        // CONFLICT_REPLACE removes any row that clashes on a unique or primary key before
        // inserting, so writing the same key twice keeps only the latest values.
        mOpenHelper.getWritableDatabase().insertWithOnConflict(mTableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Cursor query(String[] columns, String selection, String[] selectionArgs) {
        // The caller owns the returned cursor and must close it; no grouping or ordering is
        // applied.
        return mOpenHelper.getReadableDatabase().query(mTableName, columns, selection, selectionArgs, null, null, null);
    }

    public void close() {
        mOpenHelper.close();
    }
}
