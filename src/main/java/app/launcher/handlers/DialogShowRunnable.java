/*
 * When run, shows one of the home activity's two dialogs. Variant 0 shows the rating dialog, and
 * any other value shows the upgrade suggestion dialog.
 */
package app.launcher.handlers;

import com.welrovan.ioslauncher.activity.HomeActivity;

public final class DialogShowRunnable implements Runnable {
    public final HomeActivity home;
    public final int variant;

    public DialogShowRunnable(HomeActivity home, int variant) {
        this.variant = variant;
        this.home = home;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                home.rateDialog.show();
                return;
            default:
                home.suggestUpgradeDialog.show();
        }
    }
}
