/*
 * Click handler that passes a view click to the edit-app activity's onBackPressed, so an on-screen
 * back button behaves like the system back key.
 */
package app.launcher.handlers;

import android.view.View;

import com.welrovan.ioslauncher.activity.EditAppActivity;

public class BackClickListener implements View.OnClickListener {
    public final EditAppActivity activity;

    public BackClickListener(EditAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
