/*
 * Binds each DailyWeatherItem to a row of weekday, icon, low and high. It then sizes the three
 * children of the row's range bar by layout weight, so the middle child covers the day's
 * low-to-high span within the overall range in minTemperature and maxTemperature. The owner must
 * set those two fields before rows bind, since the adapter never computes them.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.widget.weather.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import forecast.DailyWeatherItem;

/**
 * The daily list: weekday, icon, low and high, and a bar placing the day's range inside the
 * range of all days shown (minTemperature..maxTemperature, set by the owner).
 */
public class DailyWeatherAdapter extends RecyclerView.Adapter<DailyWeatherAdapter.Holder> {
    private final ArrayList<DailyWeatherItem> list;
    /**
     * These are the lower and upper ends of the bar's scale, read on every bind, so changing them
     * only shows once rows rebind.
     */
    public int minTemperature;
    public int maxTemperature;

    public DailyWeatherAdapter(ArrayList<DailyWeatherItem> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DailyWeatherItem item = list.get(position);
        // item.date is taken as epoch milliseconds, and the EEE pattern gives the short weekday
        // name in the device locale.
        holder.day.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(new Date(item.date)));
        holder.icon.setImageResource(WeatherUtils.getStaticWeatherIcon(item.icon, holder.itemView.getContext()));
        holder.min.setText(item.minTemperature + "°");
        holder.max.setText(item.maxTemperature + "°");
        // These are the weights of the left gap, the day's span and the right gap. Example: an
        // overall range of 10..30 and a day of 15..22 give 5, 7 and 8. The span is at least 1, so
        // a day whose low equals its high still shows a sliver.
        int[] parts = {item.minTemperature - minTemperature, Math.max(1, item.maxTemperature - item.minTemperature),
                maxTemperature - item.maxTemperature};
        for (int i = 0; i < 3; i++) {
            View part = holder.range.getChildAt(i);
            // A width of 0 with a weight makes LinearLayout share the bar by weight. A negative
            // gap, which comes from a day outside the overall range, is clamped to 0. The range
            // layout must have at least three children.
            part.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, Math.max(0, parts[i])));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView day, min, max;
        final ImageView icon;
        final LinearLayout range;

        Holder(View view) {
            super(view);
            day = view.findViewById(R.id.day_name);
            icon = view.findViewById(R.id.day_icon);
            min = view.findViewById(R.id.day_min);
            max = view.findViewById(R.id.day_max);
            range = view.findViewById(R.id.day_range);
        }
    }
}
