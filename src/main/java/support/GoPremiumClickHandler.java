/*
 * Keeps the activity that the premium view's buy action works through; the constructor only stores
 * it.
 */
package support;

import android.app.Activity;

import com.welrovan.ioslauncher.view.PremiumView;

/**
 * The premium screen's buy handler: PremiumView buys through this activity's billing data source.
 */
public final class GoPremiumClickHandler implements PremiumView.PremiumActionHandler {

    public final Activity activity;

    public GoPremiumClickHandler(Activity activity) {
        this.activity = activity;
    }
}
