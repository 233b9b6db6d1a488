/*
 * Supplies span sizes for the wallpaper grid by reading the activity adapter's items by position.
 */
package app.launcher.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.ioslauncher.activity.WallPaperActivity;

/**
 * Items with type 1 take 3 spans; all others take 1.
 */
public class WallPaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final WallPaperActivity activity;

    public WallPaperSpanSizeLookup(WallPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Reads adapter.items live, so position must be a valid index into it at lookup time. In a
        // 3-span grid, a type-1 item fills a whole row.
        return activity.adapter.items.get(position).type == 1 ? 3 : 1;
    }
}
