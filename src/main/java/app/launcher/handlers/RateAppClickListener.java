/*
 * Opens the store page for the given package from a dialog button, preferring the market: scheme.
 * When no activity can handle that, it falls back to the Play Store web URL, then dismisses the
 * dialog.
 */
package app.launcher.handlers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welrovan.ioslauncher.activity.MainSettingActivity;

public class RateAppClickListener implements DialogInterface.OnClickListener {
    public final MainSettingActivity activity;
    public final String packageName;

    public RateAppClickListener(MainSettingActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {

            // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName))
                            .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY));

        } catch (ActivityNotFoundException ignored) {
            // Any exception thrown here propagates and skips the dismiss below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + this.packageName)));
        }
        dialogInterface.dismiss();
    }
}
