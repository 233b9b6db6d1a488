/*
 * Routes a click to the home activity by the action code fixed at construction. Codes 0 through 3
 * all pass the view to the home activity's own click handler. Code 4 closes the upgrade suggestion
 * dialog. Any other code opens the premium screen and then closes that dialog.
 */
package app.launcher.handlers;

import android.content.Intent;
import android.view.View;

import com.welrovan.ioslauncher.activity.ActivityGoPremium;
import com.welrovan.ioslauncher.activity.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeActivity home;
    public final int action;

    public HomeClickListener(HomeActivity home, int action) {
        this.action = action;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                home.onClick(view);
                return;
            case 1:
                home.onClick(view);
                return;
            case 2:
                home.onClick(view);
                return;
            case 3:
                home.onClick(view);
                return;
            case 4:
                home.suggestUpgradeDialog.dismiss();
                return;
            default:
                // In this default branch the dialog is dismissed only after the premium screen has
                // been started.
                Intent intent = new Intent(view.getContext(), ActivityGoPremium.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.startActivity(intent);
                home.suggestUpgradeDialog.dismiss();
        }
    }
}
