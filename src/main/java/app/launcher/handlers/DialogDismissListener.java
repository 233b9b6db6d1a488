/*
 * Dismiss handler that, on each dismiss event, calls dismiss on the dialog given at construction,
 * which may differ from the DialogInterface passed in to onDismiss.
 */
package app.launcher.handlers;

import android.app.Dialog;
import android.content.DialogInterface;

import com.welrovan.ioslauncher.activity.LibrarySettingActivity;

/**
 * Explicitly dismisses the dialog when it is dismissed
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final Dialog dialog;

    public DialogDismissListener(LibrarySettingActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
