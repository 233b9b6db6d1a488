/*
 * Touch listener that claims every touch while the help overlay is showing.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;

import com.welrovan.ioslauncher.view.HelpView;

/** Keeps touches on the help overlay from reaching the home screen under it. */
public class TutorialTouchListener implements View.OnTouchListener {
    private final HelpView helpView;

    public TutorialTouchListener(HelpView helpView) {
        this.helpView = helpView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event; once the overlay is invisible or gone, touches pass
        // through.
        return helpView.getVisibility() == View.VISIBLE;
    }
}
