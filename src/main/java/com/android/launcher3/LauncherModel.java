/*
 * Builds the ordered list of home-screen icons by merging the Favorites rows, read through the
 * content resolver, with the launchable activities the system reports. Existing rows supply the
 * id, rank and library category. An activity without a row is ranked after the highest stored rank
 * and inserted into the provider, so later loads find it. Hidden apps are dropped only from the
 * returned list, which is then sorted by rank.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Process;

import com.android.launcher3.LauncherSettings.Favorites;
import com.android.launcher3.compat.LauncherAppsCompat;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

import app.ads.AppListStorage;
import app.ads.LauncherUtils;

/** Reads which apps the home screen shows and in what order. */
public class LauncherModel {
    private final LauncherAppState mApp;

    LauncherModel(LauncherAppState app) {
        mApp = app;
    }

    /**
     * The launchable apps, by rank. An app without a row in {@link Favorites} gets one at the end,
     * with its App Library category. The apps hidden in the settings keep their rows but are left
     * out.
     */
    public ArrayList<ShortcutInfo> loadWorkspace() {
        ContentResolver resolver = mApp.mContext.getContentResolver();
        // Keyed by component, so each activity finds its row in one lookup; a later row for the
        // same component replaces an earlier one.
        HashMap<ComponentName, ContentValues> rows = new HashMap<>();
        int nextRank = 0;
        Cursor c = resolver.query(Favorites.CONTENT_URI, new String[]{Favorites._ID, Favorites.INTENT, Favorites.RANK, Favorites.LIBRARY}, null, null, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    try {
                        // Columns are read by index in projection order: 0 id, 1 intent, 2 rank, 3
                        // library.
                        ComponentName cn = Intent.parseUri(c.getString(1), 0).getComponent();
                        ContentValues row = new ContentValues();
                        row.put(Favorites._ID, c.getLong(0));
                        row.put(Favorites.RANK, c.getInt(2));
                        row.put(Favorites.LIBRARY, c.getInt(3));
                        if (cn != null) rows.put(cn, row);
                        // nextRank ends one past the highest stored rank, even counting rows whose
                        // intent has no component, so new apps never reuse a stored rank; for
                        // example, ranks 0, 3 and 5 give 6.
                        nextRank = Math.max(nextRank, c.getInt(2) + 1);
                    } catch (URISyntaxException e) {
                        // a row this launcher did not write: skipped
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when reading a row throws something
                // other than URISyntaxException.
                c.close();
            }
        }
        ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
        HashSet<String> hidden = AppListStorage.loadHiddenApps(mApp.mContext);
        for (ResolveInfo info : LauncherAppsCompat.getInstance(mApp.mContext).getActivityList(null)) {
            ComponentName cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            AppInfo app = new AppInfo(cn, null, Process.myUserHandle());
            mApp.mIconCache.getTitleAndIcon(app, info);
            ShortcutInfo shortcut = new ShortcutInfo(app);
            ContentValues row = rows.get(cn);
            if (row != null) {
                shortcut.id = row.getAsLong(Favorites._ID);
                shortcut.rank = row.getAsInteger(Favorites.RANK);
                shortcut.library = row.getAsInteger(Favorites.LIBRARY);
            } else {
                // A new app gets a category and the next free rank, then a row holding the same
                // fields; its id is taken from the uri the insert returns.
                LauncherUtils.assignLibraryCategory(shortcut, mApp.mContext);
                shortcut.rank = nextRank++;
                ContentValues values = new ContentValues();
                values.put(Favorites.TITLE, String.valueOf(shortcut.title));
                values.put(Favorites.INTENT, shortcut.intent.toUri(0));
                values.put(Favorites.ITEM_TYPE, shortcut.itemType);
                values.put(Favorites.PROFILE_ID, mApp.mIconCache.mUserManager.getSerialNumberForUser(shortcut.user));
                values.put(Favorites.RANK, shortcut.rank);
                values.put(Favorites.LIBRARY, shortcut.library);
                shortcut.id = ContentUris.parseId(resolver.insert(Favorites.CONTENT_URI, values));
            }
            // Hidden keys pair the short component string with the user's serial number, so an app
            // hidden for one profile stays visible for another.
            long user = mApp.mIconCache.mUserManager.getSerialNumberForUser(shortcut.user);
            if (!hidden.contains(AppListStorage.makeAppKey(shortcut.getShortStringComponent(), user))) {
                shortcuts.add(shortcut);
            }
        }
        // Collections.sort is stable, so icons with equal ranks keep the order the activity list
        // gave them.
        Collections.sort(shortcuts, new Comparator<ShortcutInfo>() {
            @Override
            public int compare(ShortcutInfo a, ShortcutInfo b) {
                return Integer.compare(a.rank, b.rank);
            }
        });
        return shortcuts;
    }
}
