/*
 * Links OverScrollHelper's touch callbacks to an OverScrollLayout, blocking the layout from
 * intercepting touches while a gesture runs and allowing it again when the gesture ends.
 */
package app.launcher.handlers;

import com.welrovan.ioslauncher.activity.LibrarySettingActivity;
import com.welrovan.ioslauncher.lockscreenos.views.overScroll.OverScrollLayout;

import overscroll.OverScrollHelper;

public class LibraryOverScrollTouchListener implements OverScrollHelper.OverScrollTouchCallback {
    private final OverScrollLayout scrollLayout;

    public LibraryOverScrollTouchListener(LibrarySettingActivity activity, OverScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    /**
     * Touch interception is blocked between touchDown and touchUp, so the child keeps the whole
     * gesture.
     */
    @Override
    public void touchDown() {
        scrollLayout.setDisallowInterceptTouchEvent(true);
    }

    @Override
    public void touchUp() {
        // This must follow every touchDown, or the layout stays unable to intercept later
        // gestures.
        scrollLayout.setDisallowInterceptTouchEvent(false);
    }
}
