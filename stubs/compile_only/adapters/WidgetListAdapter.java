package adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Compile-only (owned by the widget page area, issue 5; written by weather): the members
 * ActionClickListener uses. Delete when the real adapter is written.
 */
public abstract class WidgetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean editMode;
}
