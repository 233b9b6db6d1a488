/*
 * Hands every touch on the view it is attached to straight to the widget fragment's scrollLayout,
 * so a drag begun on the strip moves that scroll container; the return value is whatever
 * scrollLayout reports for the event.
 */
package callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.welrovan.ioslauncher.widget.FragmentWidget;

/**
 * The blur strip lies over the top of the widget grid: a drag that starts on it scrolls the grid
 * beneath, as if the strip were not there.
 */
public class FragmentTouchListener implements View.OnTouchListener {
    public final FragmentWidget fragment;

    public FragmentTouchListener(FragmentWidget fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.scrollLayout.dispatchTouchEvent(event);
    }
}
