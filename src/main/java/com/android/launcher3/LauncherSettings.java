/*
 * Holds the provider authority, the favorites table name and its column names, and builds the uris
 * that LauncherProvider and LauncherModel use to reach the table.
 */
package com.android.launcher3;

import android.net.Uri;

/** Names of the launcher's content provider ({@link LauncherProvider}). */
public class LauncherSettings {
    public static final String AUTHORITY = "com.smarttool.iphonelauncher.settings";

    /** The apps placed on the home screen, one row each. */
    public static final class Favorites {
        public static final String TABLE_NAME = "favorites";
        /**
         * The table uri; getContentUri appends a row id to address one row, which LauncherProvider
         * recognises by the extra path segment.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

        public static final String _ID = "_id";
        public static final String TITLE = "title";
        public static final String INTENT = "intent";
        public static final String ITEM_TYPE = "itemType";
        public static final String PROFILE_ID = "profileId";
        public static final String RANK = "rank";
        public static final String LIBRARY = "library";

        public static final int ITEM_TYPE_APPLICATION = 0;

        public static Uri getContentUri(long id) {
            // Gives the uri that insert returns, so ContentUris.parseId on it yields the id again.
            return Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }
    }
}
