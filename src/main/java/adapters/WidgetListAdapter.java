/*
 * Drives the widget page grid, where each WidgetPageItem's type is also its view type and picks
 * the cell built in onCreateViewHolder. onBindViewHolder then wires clicks, the remove badge and
 * ad loading. The items list is shared with the owner and is edited in place when a badge is
 * tapped. The owner sets widgetClickListener and editing, and must rebind cells after toggling
 * editing before the badges appear or hide.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsUtils;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.widget.InfoWidgetView;
import com.welrovan.ioslauncher.widget.weather.WeatherView;

import java.util.ArrayList;

import models.WidgetPageItem;

/**
 * The widget page's grid: the weather kind (1) shows a WeatherView, the other kinds a card with
 * their name over an InfoWidgetView, 60 the Edit button, 61 an empty space, 62 and 63 a native
 * ad slot. A click on a widget or on Edit goes to widgetClickListener (edit mode); while editing,
 * each widget shows a remove badge.
 */
public class WidgetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<WidgetPageItem> items;
    public Context context;
    public View.OnClickListener widgetClickListener;
    /**
     * Read only in onBindViewHolder, so a change affects only cells that bind after it.
     */
    public boolean editing;

    public WidgetListAdapter(ArrayList<WidgetPageItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (viewType == 60) {
            view = inflater.inflate(R.layout.item_widget_edit, parent, false);
        } else if (viewType == 61) {
            // Type 61 is a plain, full-width View of fixed height, and nothing binds to it.
            view = new View(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen._60sdp)));
        } else if (viewType == 62 || viewType == 63) {
            view = inflater.inflate(R.layout.item_widget_ad, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_widget_card, parent, false);
            // Each card gets its widget view once, here. A recycled holder keeps that view, which
            // works because a view type fixes the widget kind.
            if (viewType == 1) {
                ((ViewGroup) view.findViewById(R.id.widget_content)).addView(new WeatherView(context));
            } else {
                ((ViewGroup) view.findViewById(R.id.widget_content)).addView(new InfoWidgetView(context, viewType));
            }
        }
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. All lookups
        // go through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = items.get(position).type;
        View view = holder.itemView;
        if (type == 60) {
            view.findViewById(R.id.widget_edit).setOnClickListener(widgetClickListener);
        } else if (type == 62 || type == 63) {
            // The slot is filled once; AdsUtils hides it while ads are off.
            if (view.getTag() == null) {
                // The tag marks this holder's view as loaded, so rebinding it after scrolling does
                // not start another ad request.
                view.setTag(type);
                AdsUtils.loadNativeAd(context, (ViewGroup) view, (ViewGroup) view, "ca-app-pub-0000000000000000/0000000000");
            }
        } else if (type != 61) {
            TextView title = view.findViewById(R.id.widget_title);
            // widget_names is indexed by type minus 1, so type 1 maps to the first name. A type
            // beyond the array's length would throw here.
            title.setText(context.getResources().getStringArray(R.array.widget_names)[type - 1]);
            // The weather card hides its title.
            title.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
            view.setOnClickListener(widgetClickListener);
            View remove = view.findViewById(R.id.widget_remove);
            remove.setVisibility(editing ? View.VISIBLE : View.GONE);
            // A new listener is set on every bind. It reads the holder's current adapter position
            // at click time rather than the bound position, because earlier removals shift
            // positions.
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int at = holder.getAdapterPosition();
                    // NO_POSITION occurs while the holder is being removed or the data awaits a
                    // layout pass, and removing at that point would hit the wrong index.
                    if (at != RecyclerView.NO_POSITION) {
                        items.remove(at);
                        notifyItemRemoved(at);
                    }
                }
            });
        }
    }
}
