/*
 * Keeps the enclosing OverScrollLayout from intercepting touches while an over-scroll gesture is
 * under way. touchDown sets the disallow-intercept flag and touchUp clears it, so a touchDown
 * without a matching touchUp leaves interception disabled.
 */
package app.launcher.handlers;

import com.welrovan.ioslauncher.activity.EditAppActivity;
import com.welrovan.ioslauncher.lockscreenos.views.overScroll.OverScrollLayout;

import overscroll.OverScrollHelper;

public  class OverScrollTouchListener implements OverScrollHelper.OverScrollTouchCallback {
    public final OverScrollLayout overScrollLayout;
    public OverScrollTouchListener(EditAppActivity activity, OverScrollLayout overScrollLayout) {
        this.overScrollLayout = overScrollLayout;
    }

    @Override
    public void touchDown() {
        overScrollLayout.setDisallowInterceptTouchEvent(true);
    }

    @Override
    public void touchUp() {
        overScrollLayout.setDisallowInterceptTouchEvent(false);
    }
}
