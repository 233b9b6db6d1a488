/*
 * Runs after a save from the edit-app dialog. doInBackground writes the icon row through
 * addIconToDB, patches the matching cache entry under the IconCache lock, and deletes custom-icon
 * rows for the removed customizations. The HUD is passed through activity.progressHud:
 * onPreExecute stores it there and onPostExecute reads it back to hide it.
 */
package app.launcher.handlers;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.UserHandle;

import com.android.launcher3.IconCache;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.util.ComponentKey;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.welrovan.ioslauncher.activity.EditAppActivity;

import app.ads.LauncherUtils;
import model.AppCustomization;

import java.util.ArrayList;

/**
 * Saves an edited icon and title off the UI thread and updates the in-memory cache. It optionally
 * re-sorts the apps (on the UI thread, after the save) and deletes rows for entries that are no
 * longer custom. A progress HUD is shown before and hidden after.
 */
public class SaveIconTask extends AsyncTask {
    public final EditAppActivity activity;
    public final ShortcutInfo shortcut;
    /**
     * True when the title's first letter changed. onPostExecute then rebinds the whole list and
     * scrolls to the item instead of refreshing one row.
     */
    public final boolean scrollToItem;
    /**
     * Raw ArrayList of AppCustomization objects; it is cast when iterated.
     */
    public final ArrayList removedEntries;

    public SaveIconTask(EditAppActivity activity, ShortcutInfo shortcut, boolean scrollToItem, ArrayList removedEntries) {
        this.activity = activity;
        this.shortcut = shortcut;
        this.scrollToItem = scrollToItem;
        this.removedEntries = removedEntries;
    }

    @Override
    public Object doInBackground(Object[] params) {
        IconCache iconCache = this.activity.appState.mIconCache;
        ShortcutInfo shortcut = this.shortcut;
        // Skipped when the icon, intent, title or package name is null. The row deletions below
        // still run.
        if (shortcut.iconBitmap != null && shortcut.intent != null && shortcut.title != null && shortcut.getPackageName() != null) {
            // Store the edited icon and title, then refresh the in-memory cache entry
            ContentValues values = iconCache.newContentValues(shortcut.iconBitmap, shortcut.title.toString(), shortcut.getPackageName());
            // Adds GET_UNINSTALLED_PACKAGES only for a shortcut whose user differs from this
            // process's user. A lookup failure leaves packageInfo null, and addIconToDB is still
            // called with it.
            int flags = android.os.Process.myUserHandle().equals(shortcut.user) ? 0 : PackageManager.GET_UNINSTALLED_PACKAGES;
            PackageInfo packageInfo;
            try {
                packageInfo = iconCache.mPackageManager.getPackageInfo(shortcut.getPackageName(), flags);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
            long serialNumberForUser = iconCache.mUserManager.getSerialNumberForUser(shortcut.user);
            iconCache.addIconToDB(values, shortcut.intent.getComponent(), packageInfo, serialNumberForUser);
            // The cache map is patched only while holding the IconCache monitor. The inner block
            // on the same object re-enters the lock already held. A key with no cached entry is
            // left absent and is not created.
            synchronized (iconCache) {
                if (shortcut.getTargetComponent() != null && shortcut.user != null && shortcut.iconBitmap != null && shortcut.title != null) {
                    synchronized (iconCache) {
                        UserHandle user = shortcut.user;
                        ComponentKey key = new ComponentKey(shortcut.getTargetComponent(), user);
                        IconCache.CacheEntry entry = iconCache.mCache.get(key);
                        if (entry != null) {
                            entry.icon = shortcut.iconBitmap;
                            entry.title = shortcut.title;
                            // The content description is rebuilt from the new title, badged for
                            // the shortcut's user.
                            entry.contentDescription = iconCache.mUserManager.getBadgedLabelForUser(shortcut.title, user);
                        }
                    }
                }
            }
        }
        // Each delete matches the removed customization's componentName and profileId, and takes
        // the IconCache lock per row.
        if (!this.removedEntries.isEmpty()) {
            for (AppCustomization appCustomization : (ArrayList<AppCustomization>) this.removedEntries) {
                IconCache customIconCache = this.activity.appState.mIconCache;
                synchronized (customIconCache) {
                    customIconCache.mCustomIconDB.delete("componentName = ? AND profileId = ?",
                            new String[]{appCustomization.componentName, Long.toString(appCustomization.profileId)});
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (this.scrollToItem) {
            // scrollToItem is true when the first letter changed, which can move the app in the
            // sorted list. The list is sorted here, on the UI thread that the adapter reads it on.
            LauncherUtils.sortByTitle(this.activity.apps);
        }
        // Looked up after any sort, so it finds the shortcut's current position. It is -1 when the
        // shortcut is not in the list, and then neither the scroll nor the single-item refresh
        // happens.
        int index = this.activity.apps.indexOf(this.shortcut);
        if (this.scrollToItem) {
            this.activity.appsAdapter.notifyDataSetChanged();
            if (index >= 0 && index < this.activity.apps.size()) {
                this.activity.appsRecyclerView.getLayoutManager().scrollToPosition(index);
            }
        } else if (index >= 0 && index < this.activity.apps.size()) {
            this.activity.appsAdapter.notifyItemChanged(index);
        }
        // Any exception from checking or dismissing the HUD is ignored.
        try {
            KProgressHUD kProgressHUD = activity.progressHud;
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                activity.progressHud.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // A finishing activity gets no HUD, and progressHud keeps its previous value.
        if (!this.activity.isFinishing()) {
            KProgressHUD kProgressHUD = new KProgressHUD(this.activity);
            kProgressHUD.setStyle(1);
            kProgressHUD.animateSpeed = 2;
            kProgressHUD.setDimAmount(0.35f);
            kProgressHUD.show();
            this.activity.progressHud = kProgressHUD;
        }
    }
}
