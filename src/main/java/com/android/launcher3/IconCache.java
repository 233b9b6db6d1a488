package com.android.launcher3;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.android.launcher3.compat.UserManagerCompat;
import com.android.launcher3.graphics.LauncherIcons;
import com.android.launcher3.util.ComponentKey;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import app.ads.AppListStorage;
import model.AppCustomization;

/**
 * Titles and icons of the apps, with the user's custom names and icons: {@link #mHashEditIcon}
 * says which apps have them, {@link #mCustomIconDB} holds them.
 */
public class IconCache {

    public static class CacheEntry {
        public Bitmap icon;
        public CharSequence title = "";
        public CharSequence contentDescription = "";
    }

    /** The custom titles and icons, one row per component and user serial. */
    public static class CustomIconDB extends SQLiteOpenHelper {
        static final String TABLE = "custom_icons";

        CustomIconDB(Context context) {
            super(context, "custom_icons.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (componentName TEXT NOT NULL, profileId INTEGER NOT NULL,"
                    + " lastUpdated INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 0,"
                    + " icon BLOB, label TEXT, PRIMARY KEY (componentName, profileId))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public void insertOrReplace(ContentValues values) {
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        public void delete(String where, String[] args) {
            getWritableDatabase().delete(TABLE, where, args);
        }

        public Cursor query(String[] columns, String where, String[] args) {
            return getReadableDatabase().query(TABLE, columns, where, args, null, null, null);
        }
    }

    public final Context mContext;
    public final PackageManager mPackageManager;
    public final UserManagerCompat mUserManager;
    public final int mIconDpi;
    public final HashMap<ComponentKey, CacheEntry> mCache = new HashMap<>();
    public final CustomIconDB mCustomIconDB;
    public HashMap<String, AppCustomization> mHashEditIcon;

    public IconCache(Context context) {
        mContext = context;
        mPackageManager = context.getPackageManager();
        mUserManager = UserManagerCompat.getInstance(context);
        mIconDpi = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconDensity();
        mCustomIconDB = new CustomIconDB(context);
        mHashEditIcon = AppListStorage.loadChangeNameIcons(context);
    }

    /** A themed drawable for the app, or null when it has none. */
    public static Drawable mappingDrawable(LauncherActivityInfo info, ComponentName component, Context context) {
        return null;
    }

    /** Fills the shortcut's title and icon, the custom ones where the user set them. */
    public synchronized void getTitleAndIcon(ShortcutInfo info, LauncherActivityInfo activityInfo, boolean useLowRes) {
        ComponentKey key = new ComponentKey(activityInfo.getComponentName(), activityInfo.getUser());
        CacheEntry entry = mCache.get(key);
        if (entry == null) {
            entry = new CacheEntry();
            Drawable icon = mappingDrawable(activityInfo, key.componentName, mContext);
            entry.icon = LauncherIcons.createBadgedIconBitmap(icon != null ? icon : activityInfo.getIcon(mIconDpi), key.user, mContext, icon != null);
            entry.title = activityInfo.getLabel();
            long serial = mUserManager.getSerialNumberForUser(key.user);
            AppCustomization custom = mHashEditIcon.get(AppListStorage.makeAppKey(key.componentName.flattenToShortString(), serial));
            if (custom != null) {
                try (Cursor c = mCustomIconDB.query(new String[]{"icon", "label"}, "componentName = ? AND profileId = ?",
                        new String[]{key.componentName.flattenToShortString(), Long.toString(serial)})) {
                    if (c.moveToFirst()) {
                        byte[] data = c.getBlob(0);
                        if (custom.isChangeIcon && data != null) {
                            entry.icon = BitmapFactory.decodeByteArray(data, 0, data.length);
                        }
                        if (custom.isChangeName && c.getString(1) != null) {
                            entry.title = c.getString(1);
                        }
                    }
                }
            }
            entry.contentDescription = mUserManager.getBadgedLabelForUser(entry.title, key.user);
            mCache.put(key, entry);
        }
        info.title = entry.title;
        info.iconBitmap = entry.icon;
    }

    public ContentValues newContentValues(Bitmap icon, String label, String packageName) {
        ContentValues values = new ContentValues();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        values.put("icon", out.toByteArray());
        values.put("label", label);
        return values;
    }

    public void addIconToDB(ContentValues values, ComponentName key, PackageInfo info, long userSerial) {
        values.put("componentName", key.flattenToShortString());
        values.put("profileId", userSerial);
        values.put("lastUpdated", info == null ? 0 : info.lastUpdateTime);
        values.put("version", info == null ? 0 : info.versionCode);
        mCustomIconDB.insertOrReplace(values);
    }
}
