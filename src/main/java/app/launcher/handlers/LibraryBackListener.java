/*
 * Makes a click on the library settings screen act like the back button by calling its
 * onBackPressed.
 */
package app.launcher.handlers;

import android.view.View;

import com.welrovan.ioslauncher.activity.LibrarySettingActivity;

public class LibraryBackListener implements View.OnClickListener {
    private final LibrarySettingActivity activity;

    public LibraryBackListener(LibrarySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
