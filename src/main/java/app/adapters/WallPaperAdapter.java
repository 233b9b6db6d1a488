/*
 * Shows WallPaperItems in a grid where type 1 is an ad header and every other type is a thumbnail
 * resolved from its drawable name. A tap on a thumbnail calls choose. That either routes to the
 * premium screen, or saves the name, sets the device wallpaper, moves the selection mark and
 * broadcasts so the home reloads. currentWallpaper decides which cell shows the mark, and choose
 * updates it.
 */
package app.adapters;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsUtils;
import app.ads.BitmapProcessor;
import app.models.WallPaperItem;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.activity.ActivityGoPremium;

import java.io.IOException;
import java.util.List;

/**
 * The wallpaper grid: thumbnails with the current one marked, and the ad header (type 1). A tap
 * applies the wallpaper; an extra that shows ads opens the premium screen instead, whose result
 * WallPaperActivity.onActivityResult handles.
 */
public class WallPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<WallPaperItem> items;
    public String currentWallpaper;

    public WallPaperAdapter(List<WallPaperItem> items) {
        this.items = items;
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
        int layout = viewType == 1 ? R.layout.item_wall_paper_header : R.layout.item_wall_paper;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallPaperItem item = items.get(position);
        View view = holder.itemView;
        if (item.type == 1) {
            // The header loads an ad the first time its view binds, or after needsReload is set.
            // Clearing the flag and tagging the view keep later rebinds from loading again.
            if (item.needsReload || view.getTag() == null) {
                item.needsReload = false;
                view.setTag(item);
                ((ViewGroup) view).removeAllViews();
                AdsUtils.loadNativeAd(view.getContext(), (ViewGroup) view, (ViewGroup) view, "ca-app-pub-0000000000000000/0000000000");
            }
            return;
        }
        Context context = view.getContext();
        // Items without a name, such as the blank first cell, get resource 0, which clears the
        // image. getIdentifier also returns 0 for an unknown name.
        int resId = item.name == null ? 0 : context.getResources().getIdentifier(item.name, "drawable", context.getPackageName());
        ((ImageView) view.findViewById(R.id.wallpaper_image)).setImageResource(resId);
        view.findViewById(R.id.wallpaper_selected).setVisibility(item.name != null && item.name.equals(currentWallpaper) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.wallpaper_ads).setVisibility(item.showAds ? View.VISIBLE : View.GONE);
        // Only cells with a real drawable are tappable. The context is cast to Activity, so the
        // grid must be shown inside an activity.
        view.setOnClickListener(resId == 0 ? null : v -> choose((Activity) context, item, resId));
    }

    public void choose(Activity activity, WallPaperItem item, int resId) {
        // While ads are on, a premium extra opens the premium screen with request code 0, and
        // nothing is saved or applied.
        if (item.showAds && AdsUtils.adsEnabled) {
            activity.startActivityForResult(new Intent(activity, ActivityGoPremium.class), 0);
            return;
        }
        // Saved first, as the onboarding does, then applied to the device; the home follows
        // RELOAD_DEFAULT_WALLPAPER.
        activity.getSharedPreferences("wallpaper", Context.MODE_PRIVATE).edit().putString("wallpaper", item.name).commit();
        try {
            // The whole drawable is decoded, then cropped and scaled to the screen by
            // prepareWallpaper before setBitmap.
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
            WallpaperManager.getInstance(activity).setBitmap(BitmapProcessor.prepareWallpaper(activity, bitmap));
        } catch (IOException e) {
            e.printStackTrace();
        }
        currentWallpaper = item.name;
        // A full rebind makes the old cell drop its mark and the new cell show it.
        notifyDataSetChanged();
        activity.sendBroadcast(new Intent("RELOAD_DEFAULT_WALLPAPER"));
    }
}
