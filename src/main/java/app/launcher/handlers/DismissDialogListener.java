/*
 * Dialog button handler that closes the dialog it was clicked in, whichever button was pressed.
 */
package app.launcher.handlers;

import android.content.DialogInterface;

import com.welrovan.ioslauncher.activity.MainSettingActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MainSettingActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
