/*
 * Binds each HourlyModel to a cell with an hour label, a weather icon and a temperature converted
 * through UnitUtils. The list is the caller's own instance and is not copied, so changes to it
 * show once the adapter is notified.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.widget.weather.UnitUtils;
import com.welrovan.ioslauncher.widget.weather.WeatherUtils;
import com.welrovan.ioslauncher.widget.weather.model.HourlyModel;

import java.util.ArrayList;

/** The hourly strip of the daily screen; an entry without a time is the current hour ("Now"). */
public class HourlyWeatherAdapter extends RecyclerView.Adapter<HourlyWeatherAdapter.Holder> {
    private final ArrayList<HourlyModel> list;

    public HourlyWeatherAdapter(ArrayList<HourlyModel> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hourly_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HourlyModel hour = list.get(position);
        Context context = holder.itemView.getContext();
        // A null dateTime marks the current hour and shows the localized Now string. Otherwise the
        // hour number from WeatherUtils.getHour is shown as plain text.
        holder.time.setText(hour.dateTime == null ? context.getString(R.string.weather_now)
                : String.valueOf(WeatherUtils.getHour(hour.dateTime)));
        holder.icon.setImageResource(WeatherUtils.getStaticWeatherIcon(hour.weatherIcon, context));
        // The temperature is truncated to int before unit conversion, so 21.9 goes in as 21.
        holder.temp.setText(UnitUtils.getTemperature(context, (int) hour.temperature) + "°");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView time, temp;
        final ImageView icon;

        Holder(View view) {
            super(view);
            time = view.findViewById(R.id.hour_time);
            icon = view.findViewById(R.id.hour_icon);
            temp = view.findViewById(R.id.hour_temp);
        }
    }
}
