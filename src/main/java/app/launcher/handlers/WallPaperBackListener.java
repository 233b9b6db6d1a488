/*
 * Click handler that passes a view click to the wallpaper activity's onBackPressed, giving an
 * on-screen back button the effect of the system back key.
 */
package app.launcher.handlers;

import android.view.View;

import com.welrovan.ioslauncher.activity.WallPaperActivity;

public class WallPaperBackListener implements View.OnClickListener {
    public final WallPaperActivity activity;

    public WallPaperBackListener(WallPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
