/*
 * Resolves each app's title, icon and badged description once per component and user and keeps the
 * result in mCache, so later calls for that key touch neither the package manager nor the
 * database. On a miss, getTitleAndIcon layers the sources: first the user's icon and title from
 * the icons table when the customisation says so, then the themed icon from WidgetIconUtils, then
 * the app's own icon and label. newContentValues and addIconToDB write that table, and IconDB
 * creates it. Entries stay until a caller clears mCache, as Launcher's package receiver does.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.android.launcher3.compat.UserManagerCompat;
import com.android.launcher3.graphics.LauncherIcons;
import com.android.launcher3.model.PackageItemInfo;
import com.android.launcher3.util.ComponentKey;
import com.android.launcher3.util.SQLiteCacheHelper;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import app.ads.AppListStorage;
import app.ads.WidgetIconUtils;
import model.AppCustomization;

/**
 * Titles and icons of the apps, kept in memory per component and user. The names and icons the
 * user gave apps (AppListStorage's list, the images in {@link #mCustomIconDB}) win over the
 * app's own.
 */
public class IconCache {
    public final Context mContext;
    public final PackageManager mPackageManager;
    public final UserManagerCompat mUserManager;
    public final int mIconDpi;
    /**
     * Keyed by component plus user, so the same app in another profile gets its own entry.
     */
    public final HashMap<ComponentKey, CacheEntry> mCache = new HashMap<>();
    public final IconDB mCustomIconDB;
    /** AppListStorage's customisations, by AppListStorage.makeAppKey. */
    public HashMap<String, AppCustomization> mCustomizations;

    public static class CacheEntry {
        public Bitmap icon;
        /**
         * The title starts empty rather than null, so when no custom title is found,
         * getTitleAndIcon's emptiness check falls through to the app's label.
         */
        public CharSequence title = "";
        public CharSequence contentDescription = "";
    }

    public IconCache(Context context) {
        mContext = context;
        mPackageManager = context.getPackageManager();
        mUserManager = UserManagerCompat.getInstance(context);
        mIconDpi = context.getResources().getDisplayMetrics().densityDpi;
        mCustomIconDB = new IconDB(context);
        // Read only here, so later changes to the stored customisations reach getTitleAndIcon only
        // if this map is replaced.
        mCustomizations = AppListStorage.loadChangeNameIcons(context);
    }

    /** The app's iOS-style icon (WidgetIconUtils' icon rules), or null when it has none. */
    public static Drawable mappingDrawable(LauncherActivityInfo info, ComponentName cn, Context context) {
        return WidgetIconUtils.loadAppIcon(cn.getPackageName(), context, cn);
    }

    /**
     * Compresses the icon to PNG, whose lossless format ignores the quality 100, and stores it
     * with the label and package. The key columns come from addIconToDB, so the row is complete
     * only after both calls.
     */
    public ContentValues newContentValues(Bitmap icon, String label, String packageName) {
        ContentValues values = new ContentValues();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        values.put("icon", out.toByteArray());
        values.put("label", label);
        values.put("packageName", packageName);
        return values;
    }

    /** Stores the row for the component of the user with that serial number. */
    public void addIconToDB(ContentValues values, ComponentName cn, PackageInfo info, long userSerial) {
        // componentName and profileId form the table's primary key, so the table holds at most one
        // row per component and user. A null PackageInfo stores 0 for lastUpdated and version, the
        // same as the column defaults.
        values.put("componentName", cn.flattenToShortString());
        values.put("profileId", userSerial);
        values.put("lastUpdated", info == null ? 0 : info.lastUpdateTime);
        values.put("version", info == null ? 0 : info.versionCode);
        mCustomIconDB.insertOrReplace(values);
    }

    /** Fills in the title and icon of an app from its launcher entry. */
    public synchronized void getTitleAndIcon(AppInfo app, ResolveInfo info) {
        // The method is synchronized, so concurrent callers cannot build the same entry twice or
        // corrupt the HashMap; on a hit it only copies the cached title and bitmap onto app.
        ComponentKey key = new ComponentKey(app.componentName, app.user);
        CacheEntry entry = mCache.get(key);
        if (entry == null) {
            entry = new CacheEntry();
            long serial = mUserManager.getSerialNumberForUser(app.user);
            // The key is the short component string plus the user's serial number, the same form
            // startAppShortcut uses for locked apps, so both apply to one app in one profile.
            AppCustomization custom = mCustomizations.get(AppListStorage.makeAppKey(app.componentName.flattenToShortString(), serial));
            // The database is read only when a customisation flag is set, and loadCustom may still
            // leave the icon or title unset when the row is missing or its fields are null.
            if (custom != null && (custom.customTitle || custom.customIcon)) {
                loadCustom(entry, app.componentName, serial, custom);
            }
            // A null icon here means no custom image was applied. The themed icon is tried before
            // the app's own, and createBadgedIconBitmap is told which of the two it got.
            if (entry.icon == null) {
                Drawable icon = mappingDrawable(null, app.componentName, mContext);
                boolean themed = icon != null;
                if (!themed) icon = info.loadIcon(mPackageManager);
                entry.icon = LauncherIcons.createBadgedIconBitmap(icon, app.user, mContext, themed);
            }
            // This covers both no customisation (the title is still the empty default) and a
            // custom title that the row left null or empty.
            if (entry.title == null || entry.title.length() == 0) {
                entry.title = info.loadLabel(mPackageManager);
            }
            // Built from the final title, so a custom name is also what accessibility reads,
            // passed through getBadgedLabelForUser with the app's user.
            entry.contentDescription = mUserManager.getBadgedLabelForUser(entry.title, app.user);
            mCache.put(key, entry);
        }
        app.title = entry.title;
        // Every caller for the same key gets the one Bitmap object held in the entry, so a holder
        // must not recycle or change it.
        app.iconBitmap = entry.icon;
    }

    private void loadCustom(CacheEntry entry, ComponentName cn, long serial, AppCustomization custom) {
        // Only the first matching row is read, and the primary key allows no more. decodeByteArray
        // returns null for a blob it cannot read, which leaves the icon to the fallback in
        // getTitleAndIcon.
        Cursor c = mCustomIconDB.query(new String[]{"icon", "label"}, "componentName = ? AND profileId = ?",
                new String[]{cn.flattenToShortString(), Long.toString(serial)});
        try {
            if (c.moveToFirst()) {
                byte[] data = c.getBlob(0);
                if (custom.customIcon && data != null) entry.icon = BitmapFactory.decodeByteArray(data, 0, data.length);
                // getString returns null for a NULL label, and getTitleAndIcon's emptiness check
                // then replaces it.
                if (custom.customTitle) entry.title = c.getString(1);
            }
        } finally {
            // Closing in finally means that an exception while reading or decoding does not leak
            // the cursor.
            c.close();
        }
    }

    /** The app's name and icon for a package header. */
    public synchronized void getTitleAndIconForApp(PackageItemInfo info, boolean useLowResIcon) {
        // Nothing here is cached or customised: every call loads the label and icon from the
        // package manager, and the icon is never themed. For a package that is not installed, info
        // keeps its old icon and takes the package name as its title.
        try {
            ApplicationInfo appInfo = mPackageManager.getApplicationInfo(info.packageName, 0);
            info.title = appInfo.loadLabel(mPackageManager);
            info.iconBitmap = LauncherIcons.createBadgedIconBitmap(appInfo.loadIcon(mPackageManager), info.user, mContext, false);
        } catch (PackageManager.NameNotFoundException e) {
            info.title = info.packageName;
        }
    }

    public static class IconDB extends SQLiteCacheHelper {
        IconDB(Context context) {
            // The database file app_icons.db, at schema version 1, with the table icons that
            // onCreateTable creates.
            super(context, "app_icons.db", 1, "icons");
        }

        @Override
        protected void onCreateTable(SQLiteDatabase db) {
            // IF NOT EXISTS lets the statement run without failing on a database that already
            // holds the table.
            db.execSQL("CREATE TABLE IF NOT EXISTS icons (componentName TEXT NOT NULL, profileId INTEGER NOT NULL,"
                    + " lastUpdated INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 0, icon BLOB,"
                    + " label TEXT, packageName TEXT, PRIMARY KEY (componentName, profileId))");
        }
    }
}
