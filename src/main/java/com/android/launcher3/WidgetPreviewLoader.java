/*
 * Wraps a preview cache database for widgets and shortcuts, keyed by component, profile and size.
 * It also reads an installed package's version and removes one package's previews for a user.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.android.launcher3.compat.UserManagerCompat;
import com.android.launcher3.util.SQLiteCacheHelper;

/** The database of widget preview images, kept per package version. */
public class WidgetPreviewLoader {
    public final UserManagerCompat mUserManager;
    public final CacheDb mDb;
    private final PackageManager mPackageManager;

    public WidgetPreviewLoader(Context context) {
        mUserManager = UserManagerCompat.getInstance(context);
        mPackageManager = context.getPackageManager();
        mDb = new CacheDb(context);
    }

    /** {versionCode, lastUpdateTime} of the installed package, {-1, -1} when it is not. */
    public long[] getPackageVersion(String packageName) {
        try {
            // This flag also finds packages that were removed but whose data is kept.
            PackageInfo info = mPackageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return new long[]{info.versionCode, info.lastUpdateTime};
        } catch (PackageManager.NameNotFoundException e) {
            return new long[]{-1, -1};
        }
    }

    public void removePackage(String packageName, long userSerial) {
        // The values are bound as arguments; rows must match both the package and the user serial,
        // so other profiles keep their previews.
        mDb.delete("packageName = ? AND profileId = ?", new String[]{packageName, Long.toString(userSerial)});
    }

    public static class CacheDb extends SQLiteCacheHelper {
        CacheDb(Context context) {
            // The database file, schema version and table name go to SQLiteCacheHelper; the table
            // name must match the one onCreateTable creates.
            super(context, "widgetpreviews.db", 1, "shortcut_and_widget_previews");
        }

        @Override
        protected void onCreateTable(SQLiteDatabase db) {
            // The primary key allows one preview per size of a widget per user; packageName,
            // version and lastUpdated let a package's rows be found and compared with
            // getPackageVersion.
            db.execSQL("CREATE TABLE IF NOT EXISTS shortcut_and_widget_previews (componentName TEXT NOT NULL,"
                    + " profileId INTEGER NOT NULL, size TEXT NOT NULL, packageName TEXT NOT NULL,"
                    + " lastUpdated INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 0,"
                    + " preview_bitmap BLOB, PRIMARY KEY (componentName, profileId, size))");
        }
    }
}
