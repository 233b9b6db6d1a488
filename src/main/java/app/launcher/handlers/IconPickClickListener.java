/*
 * Applies a built-in icon, chosen from a picker dialog, to the app being edited. The clicked
 * view's tag holds a drawable resource id. If ads are enabled and that id is in the activity's
 * premium set, the premium screen opens instead. Otherwise the drawable is turned into an icon
 * bitmap, the flags are set to mark a changed, non-custom icon, and the bitmap goes to updateIcon.
 * The dialog closes in every case.
 */
package app.launcher.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.graphics.LauncherIcons;
import com.welrovan.ioslauncher.activity.ActivityGoPremium;
import com.welrovan.ioslauncher.activity.EditAppActivity;

import app.ads.AdsUtils;
import androidx.appcompat.content.res.AppCompatResources;

public class IconPickClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final EditAppActivity activity;

    public IconPickClickListener(EditAppActivity activity, ShortcutInfo info, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Views without an Integer tag do nothing except close the dialog.
        if (v.getTag() != null && v.getTag() instanceof Integer) {
            Integer id = (Integer) v.getTag();
            if (AdsUtils.adsEnabled && activity.premiumIcons.contains(id)) {
                Intent intent = new Intent(activity.getApplicationContext(), ActivityGoPremium.class);
                activity.startActivity(intent);
            } else {
                try {
                    Bitmap bitmap = LauncherIcons.createIconBitmap(AppCompatResources.getDrawable(activity, id.intValue()), activity, 1.0F);
                    if (bitmap != null) {
                        activity.iconChanged = true;
                        activity.customImageSelected = false;
                        activity.updateIcon(bitmap);
                    }
                } catch (Exception e) {
                    // the current icon stays when the theme icon can't be built
                }
            }
        }
        dialog.dismiss();
    }
}
