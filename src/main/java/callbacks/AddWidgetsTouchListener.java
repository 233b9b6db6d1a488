/*
 * Implements the drag-to-dismiss gesture of the add-widgets sheet, with the content's translationY
 * as the only state besides downY. A release past the threshold, or a tap above the sheet, hands
 * off to insertWidget(null). A shorter drag animates back while the sheet is flagged as animating.
 */
package callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.widget.AddOpenWidgetsView;
import com.welrovan.ioslauncher.widget.FragmentWidget;

/**
 * Touches on the add-widgets sheet that no row takes: the sheet follows a downward drag and
 * closes when dragged past a quarter of its height, or springs back; a tap above it closes it.
 * Closing is insertWidget with no widget. Every touch is kept from the page below.
 */
public class AddWidgetsTouchListener implements View.OnTouchListener {
    public final FragmentWidget fragment;
    public float downY;

    public AddWidgetsTouchListener(FragmentWidget fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final AddOpenWidgetsView sheet = fragment.addWidgetsView;
        View content = sheet.getContentView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the content moves under the finger while it is
                // dragged.
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so an upward drag never lifts the sheet above its resting place.
                content.setTranslationY(Math.max(0, event.getRawY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dragged = content.getTranslationY();
                // Example: with 800-pixel content, releasing after a 250-pixel drag closes the
                // sheet, while 150 springs it back. An undragged release counts as a tap above the
                // sheet only when it lands higher than the content's top.
                if (dragged > content.getHeight() / 4f || (dragged == 0 && event.getY() < content.getTop())) {
                    fragment.insertWidget(null);
                } else if (dragged > 0) {
                    // isRunningAnimation stays true during the 200 ms spring-back and is cleared
                    // in the end action.
                    sheet.isRunningAnimation = true;
                    content.animate().translationY(0).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            sheet.isRunningAnimation = false;
                        }
                    }).start();
                }
                break;
        }
        // Returning true consumes every event, including the down, so this listener keeps
        // receiving the rest of the gesture.
        return true;
    }
}
