/*
 * Serves the Favorites table from one SQLite database through the ContentProvider calls. Every
 * read and write passes its uri through where(), so a uri ending in a row id narrows the caller's
 * clause to that row. Writes that touch rows notify observers of the uri, and query registers its
 * cursor on the same uri so it sees those changes.
 */
package com.android.launcher3;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.android.launcher3.LauncherSettings.Favorites;

/**
 * Holds {@link Favorites}: content://AUTHORITY/favorites for the table, .../favorites/ID for one row.
 */
public class LauncherProvider extends ContentProvider {
    private SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    /** Turns a row uri into a where clause on _id, kept with the caller's own clause. */
    private static String where(Uri uri, String selection) {
        // A table uri has the single segment favorites; two segments mean the last one is a row
        // id, read by parseId. Example: .../favorites/7 with selection "rank > 0" gives "_id=7 AND
        // (rank > 0)".
        if (uri.getPathSegments().size() < 2) return selection;
        String byId = Favorites._ID + "=" + ContentUris.parseId(uri);
        // The caller's clause is put in parentheses so that an OR inside it can't widen the match
        // past the _id condition.
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mOpenHelper.getReadableDatabase().query(Favorites.TABLE_NAME, projection,
                where(uri, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir/" + Favorites.TABLE_NAME
                : "vnd.android.cursor.item/" + Favorites.TABLE_NAME;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mOpenHelper.getWritableDatabase().insert(Favorites.TABLE_NAME, null, values);
        // SQLite returns -1 for a failed insert; the provider then returns null and notifies no
        // one.
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned uri carries the new row id, which LauncherModel reads back with
        // ContentUris.parseId.
        return Favorites.getContentUri(id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().delete(Favorites.TABLE_NAME, where(uri, selection), selectionArgs);
        // Observers are told only when at least one row was actually removed.
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().update(Favorites.TABLE_NAME, values, where(uri, selection), selectionArgs);
        // As with delete, observers are notified only when a row changed.
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Schema version 1; onCreate builds the table once, when the database file is first
            // opened.
            super(context, "launcher.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + Favorites.TABLE_NAME + " ("
                    + Favorites._ID + " INTEGER PRIMARY KEY,"
                    + Favorites.TITLE + " TEXT,"
                    + Favorites.INTENT + " TEXT,"
                    + Favorites.ITEM_TYPE + " INTEGER NOT NULL DEFAULT 0,"
                    + Favorites.PROFILE_ID + " INTEGER DEFAULT 0,"
                    + Favorites.RANK + " INTEGER,"
                    + Favorites.LIBRARY + " INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
