/*
 * Keeps a reference to the home activity as a paged-view listener and adds no callback code of its
 * own.
 */
package app.launcher.handlers;

import com.android.launcher3.PagedView;
import com.welrovan.ioslauncher.activity.HomeActivity;

public class PagedViewListener implements PagedView.OnPagedViewListener {
    private final HomeActivity activity;

    public PagedViewListener(HomeActivity activity) {
        this.activity = activity;
    }
}
