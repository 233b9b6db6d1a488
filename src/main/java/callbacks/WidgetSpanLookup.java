/*
 * Tells the grid how many of its two columns each item spans, reading the type from
 * fragment.widgets at the same position the adapter shows.
 */
package callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.ioslauncher.widget.FragmentWidget;

/**
 * Span sizes of the widget page's two-column grid: the weather (1), the Edit button, the space
 * below it and the ad slots take the whole row; the other widgets take one column.
 */
public class WidgetSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final FragmentWidget fragment;

    public WidgetSpanLookup(FragmentWidget fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int type = fragment.widgets.get(position).type;
        // Every type of 60 or above spans both columns, so a new type in that range is full-width
        // too; e.g. type 1 gives 2 and type 5 gives 1.
        return type == 1 || type >= 60 ? 2 : 1;
    }
}
