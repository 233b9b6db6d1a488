/*
 * Closes the dialog it was built with whenever the view it listens to is clicked.
 */
package app.launcher.handlers;

import android.app.Dialog;
import android.view.View;

import com.welrovan.ioslauncher.activity.EditAppActivity;

public class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissClickListener(EditAppActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
