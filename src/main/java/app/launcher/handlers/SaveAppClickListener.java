/*
 * Saves the edit-app dialog. It compares the typed name and the shown icon with the shortcut,
 * applies any change to the shortcut, and keeps the activity's customizations map in step with
 * whether the title or icon is now custom. The dialog is always dismissed. When hasChanges is set,
 * the launcher state is destroyed and RELOAD_HOME_LAUNCHER is broadcast before the dismiss. After
 * it, a SaveIconTask starts on the thread pool and an IconCacheRefresher is posted to the
 * activity's handler.
 */
package app.launcher.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;
import com.android.launcher3.compat.UserManagerCompat;
import com.welrovan.ioslauncher.activity.EditAppActivity;

import app.ads.AppListStorage;
import model.AppCustomization;

import java.util.ArrayList;

public final class SaveAppClickListener implements View.OnClickListener {
    public final EditAppActivity activity;
    public final ShortcutInfo shortcut;
    public final EditText nameField;
    public final ImageView iconView;
    public final Dialog dialog;


    public SaveAppClickListener(EditAppActivity activity, ShortcutInfo shortcut, EditText nameField, ImageView iconView, Dialog dialog) {
        this.activity = activity;
        this.shortcut = shortcut;
        this.nameField = nameField;
        this.iconView = iconView;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) { /* Save */
        EditAppActivity editAppActivity = this.activity;
        ShortcutInfo shortcutInfo = this.shortcut;
        EditText editText = this.nameField;
        ImageView imageView = this.iconView;
        Dialog dialog = this.dialog;
            UserManagerCompat userManagerCompat = UserManagerCompat.getInstance(editAppActivity);
            // Entries are keyed by the short component string plus the user's serial number, so
            // the same app in another profile gets its own entry.
            String appKey = AppListStorage.makeAppKey(shortcutInfo.getShortStringComponent(), userManagerCompat.getSerialNumberForUser(shortcutInfo.user));
            AppCustomization appCustomization = editAppActivity.customizations.get(appKey);

            // Whether each part is custom; both start false when there is no entry.
            boolean customTitle = appCustomization != null ? appCustomization.customTitle : false;
            boolean customIcon = appCustomization != null ? appCustomization.customIcon : false;

            // Becomes true only when the title changed and its first letter differs, ignoring
            // case. Examples: "Mail" to "Post" gives true, "Mail" to "mailbox" gives false, and an
            // empty old or new title gives false. SaveIconTask takes this value as scrollToItem.
            boolean firstLetterChanged = false;
            if (!shortcutInfo.title.toString().equals(editText.getText().toString())) {
                firstLetterChanged = (TextUtils.isEmpty(shortcutInfo.title) || TextUtils.isEmpty(editText.getText())
                        || String.valueOf(shortcutInfo.title.charAt(0)).toLowerCase().equals(String.valueOf(editText.getText().charAt(0)).toString().toLowerCase())
                        ? 0 : 1) == 1;
                CharSequence newTitle = editText.getText();
                shortcutInfo.title = newTitle;
                // Có thay đổi
                editAppActivity.hasChanges = true;
                String originalLabel = editAppActivity.originalLabel;
                // The title is custom unless it equals originalLabel, and it is always custom when
                // originalLabel is null. Typing back the label LabelFromAppClickListener wrote
                // makes it non-custom again.
                customTitle = originalLabel != null && originalLabel.equals(newTitle.toString()) ? false : true;
            }
            // hasChanges can already be true from AppIconClickListener's default-icon restore, so
            // the icon is checked even when the title is unchanged.
            if (editAppActivity.hasChanges) {
                Drawable drawable = imageView.getDrawable();
                if (drawable != null && (drawable instanceof BitmapDrawable)) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // Compared by reference, so only a different Bitmap object counts as a new
                    // icon. It is custom unless it came from restoring the default.
                    if (shortcutInfo.iconBitmap != bitmap) {
                        shortcutInfo.iconBitmap = bitmap;
                        customIcon = editAppActivity.defaultIconRestored ? false : true;
                    }
                }
            }
            // Collects the customization removed below, so SaveIconTask can delete its stored row.
            ArrayList removedEntries = new ArrayList();
            if (editAppActivity.hasChanges) {
                // A missing entry is created and stored first, then removed at once if neither
                // part is custom. Anything added to removedEntries is therefore a non-null
                // AppCustomization.
                if (appCustomization == null) {
                    appCustomization = new AppCustomization(shortcutInfo.getShortStringComponent(), userManagerCompat.getSerialNumberForUser(shortcutInfo.user));
                    editAppActivity.customizations.put(appKey, appCustomization);
                }
                appCustomization.customIcon = customIcon;
                appCustomization.customTitle = customTitle;
                if (!customIcon && !customTitle) {
                    removedEntries.add(editAppActivity.customizations.remove(appKey));
                }
                LauncherAppState.destroy(editAppActivity, false);

                Intent intent = new Intent();
                intent.setAction("RELOAD_HOME_LAUNCHER");
                editAppActivity.sendBroadcast(intent);
            }
            dialog.dismiss();
            if (editAppActivity.hasChanges) {
                // The refresher is posted right after the task starts, so it may run before the
                // background save has finished.
                SaveIconTask saveIconTask = new SaveIconTask(editAppActivity, shortcutInfo, firstLetterChanged, removedEntries);
                saveIconTask.executeOnExecutor(Utilities.THREAD_POOL_EXECUTOR, new Object[0]);
                editAppActivity.handler.post(new IconCacheRefresher(editAppActivity));
            }
        }
    }
