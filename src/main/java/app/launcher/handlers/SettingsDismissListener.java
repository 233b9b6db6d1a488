package app.launcher.handlers;

import android.content.DialogInterface;

import com.welrovan.ioslauncher.activity.MainSettingActivity;

/**
 * Sets the "currently showing" flag back to false when the dialog is dismissed
 */
public class SettingsDismissListener implements DialogInterface.OnDismissListener {

    public final MainSettingActivity activity;

    public SettingsDismissListener(MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whatever closed the dialog, so dialogShowing is false once the
        // dialog is gone.
        activity.dialogShowing = false;
    }
}
