/*
 * An ItemTouchHelper callback that reorders fragment.widgets in place during a drag and tells the
 * adapter, so the list and the grid stay in step. Drags are offered only while
 * fragment.adapter.editing is true, and swipes are never offered.
 */
package callbacks;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.ioslauncher.widget.FragmentWidget;

import models.WidgetPageItem;

/**
 * While the widget page is in edit mode, a long press drags a widget to another place in the
 * grid; the Edit button (60) and the space below it (61) stay last. Done saves the new order.
 */
public class WidgetDragCallback extends ItemTouchHelper.Callback {
    public final FragmentWidget fragment;

    public WidgetDragCallback(FragmentWidget fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        // Returning 0 flags makes ItemTouchHelper ignore this holder, so outside edit mode, and
        // for the two trailing types, no drag can start.
        if (!fragment.adapter.editing || type == 60 || type == 61) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int type = target.getItemViewType();
        // Refusing a drop onto type 60 or 61 keeps every dragged widget in front of them.
        if (type == 60 || type == 61) {
            return false;
        }
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Remove then add at the target index shifts the items in between: moving from 2 to 5 in
        // [a,b,c,d,e,f] gives [a,b,d,e,f,c], which is the move notifyItemMoved(from, to) reports.
        WidgetPageItem item = fragment.widgets.remove(from);
        fragment.widgets.add(to, item);
        fragment.adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
