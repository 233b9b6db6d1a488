/*
 * Click listener that forwards the OK tap to the overlay's hideTutorial; all of the hiding itself
 * lives in HelpView.
 */
package ui;

import android.view.View;

import com.welrovan.ioslauncher.view.HelpView;

/** The help overlay's OK: hides it for good. */
public class GuideOkClickListener implements View.OnClickListener {
    private final HelpView helpView;

    public GuideOkClickListener(HelpView helpView) {
        this.helpView = helpView;
    }

    @Override
    public void onClick(View v) {
        helpView.hideTutorial();
    }
}
