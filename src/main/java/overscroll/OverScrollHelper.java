/*
 * Watches touches on one view and relays down, and up or cancel, to a callback without consuming
 * them.
 */
package overscroll;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells its callback when a finger goes down on, and comes up from, the view it watches; the
 * callback keeps an OverScrollLayout from taking that gesture.
 */
public class OverScrollHelper implements View.OnTouchListener {
    public final OverScrollTouchCallback callback;

    public OverScrollHelper(View view, OverScrollTouchCallback callback) {
        this.callback = callback;
        // setOnTouchListener replaces any listener the view had, so this helper must be the view's
        // only touch listener.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            callback.touchDown();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            callback.touchUp();
        }
        return false;
    }

    public interface OverScrollTouchCallback {
        void touchDown();

        void touchUp();
    }
}
