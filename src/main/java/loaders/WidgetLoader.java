/*
 * Runs off the main thread: run reads the saved ids wherever it executes, then posts the list
 * rebuild to the fragment's handler. As a result the fragment's widgets list and loaded flag
 * change only on that handler's thread.
 */
package loaders;

import java.util.ArrayList;

import app.ads.AdsUtils;
import app.ads.WidgetIconUtils;
import com.welrovan.ioslauncher.widget.FragmentWidget;
import models.WidgetPageItem;

/**
 * Fills the widget page: reads the saved widget ids on the page's executor (after any save still
 * pending there), then on the main thread puts them in the page's list with the ad placeholders
 * (while ads are on), the Edit button (60) and the space below it (61), and sets loaded.
 */
public class WidgetLoader implements Runnable {
    public final FragmentWidget fragment;

    public WidgetLoader(FragmentWidget fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final ArrayList<Integer> ids = WidgetIconUtils.getWidgetIds(fragment.getContext());
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<WidgetPageItem> widgets = fragment.widgets;
                // Clearing first makes a reload replace the list rather than add to it.
                widgets.clear();
                for (int id : ids) {
                    widgets.add(new WidgetPageItem(id));
                }
                // Placeholders go after the saved widgets and before 60 and 61, so the Edit button
                // and its spacer always stay last.
                if (AdsUtils.adsEnabled) {
                    fragment.addPlaceholders(widgets);
                }
                widgets.add(new WidgetPageItem(60));
                widgets.add(new WidgetPageItem(61));
                fragment.loaded = true;
                // Lays the page out for its current insets and the ads state, and redraws the grid.
                fragment.setInsets(fragment.insets);
            }
        });
    }
}
