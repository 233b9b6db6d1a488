/*
 * Lists wallpapers in a three-column grid whose adapter shares the items list. WallpaperLoadTask
 * builds the extra entries and then the default entries off the main thread, and inserts an ad
 * header at index 2 when ads are enabled. Its onPostExecute then prepends a blank item, which puts
 * the header at position 3. loaded records the ads state the list was built for. onActivityResult
 * rebuilds the list when that state has changed, and onNewIntent reruns the load task.
 */
package com.welrovan.ioslauncher.activity;

import app.ads.AdsUtils;
import app.ads.WidgetIconUtils;
import app.launcher.handlers.OnboardingActivity;
import app.launcher.handlers.WallPaperBackListener;
import app.launcher.handlers.WallPaperSpanSizeLookup;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Utilities;
import com.welrovan.ioslauncher.view.CustomGridLayoutManager;
import com.smarttool.iphonelauncher.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.adapters.WallPaperAdapter;
import app.models.WallPaperItem;

public class WallPaperActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public WallPaperAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    public ArrayList<WallPaperItem> items = new ArrayList<>();
    public WallPaperItem headerItem;
    public boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper_setting);
        findViewById(R.id.action_back).setOnClickListener(new WallPaperBackListener(this));
        ((TextView)findViewById(R.id.action_bar_label)).setText(R.string.wallpaper_button_text);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new WallPaperAdapter(items);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new CustomGridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new WallPaperSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        headerItem = new WallPaperItem();
        // Type 1 marks the header; onActivityResult uses it to find and remove the header.
        headerItem.type = 1;
        new WallpaperLoadTask().executeOnExecutor(Utilities.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: if ads are turned off while away, loaded is true and adsEnabled is false, so
        // the header is removed and addHeaderItem adds none back. The reverse case inserts the
        // header.
        if (loaded != AdsUtils.adsEnabled) {
            ArrayList<WallPaperItem> newItems = new ArrayList<>(items);
            for (int i=newItems.size()-1; i>=0; i--) {
                WallPaperItem paperItem = newItems.get(i);
                if (paperItem != null) {
                    if (paperItem.type == 1) {
                        newItems.remove(i);
                    }
                    paperItem.showAds = AdsUtils.adsEnabled;
                }
            }
            headerItem.needsReload = true;
            // The blank item at index 0 is set aside, so the header lands at position 3 again.
            WallPaperItem blank = newItems.remove(0);
            addHeaderItem(newItems);
            newItems.add(0, blank);
            items.clear();
            items.addAll(newItems);
            loaded = AdsUtils.adsEnabled;
            adapter.notifyDataSetChanged();
        }
    }

    public class WallpaperLoadTask extends AsyncTask<String, Integer, String> {
        /**
         * Each task gets a new list, so a rerun from onNewIntent starts empty.
         */
        public ArrayList<WallPaperItem> loadedItems = new ArrayList<>();

        WallpaperLoadTask() {
        }

        @Override
        public String doInBackground(String... params) {
            loaded = AdsUtils.adsEnabled;
            adapter.currentWallpaper = WidgetIconUtils.getWallpaperName(WallPaperActivity.this);
            for (int i=0; i<OnboardingActivity.extraWallpapers.length; i++) {
                WallPaperItem wallPaperItem = new WallPaperItem();
                wallPaperItem.name = OnboardingActivity.extraWallpapers[i];
                // Only extra entries get showAds here; default entries keep their initial value.
                wallPaperItem.showAds = AdsUtils.adsEnabled;
                loadedItems.add(wallPaperItem);
            }
            for (int i=0; i<OnboardingActivity.defaultWallpapers.length; i++) {
                WallPaperItem wallPaperItem = new WallPaperItem();
                wallPaperItem.name = OnboardingActivity.defaultWallpapers[i];
                loadedItems.add(wallPaperItem);
            }
            addHeaderItem(loadedItems);
            return null;
        }


        @Override
        public void onPostExecute(String result) {
            // The list is replaced only when loading produced entries, with the blank item placed
            // first.
            if (loadedItems.size() > 0) {
                items.clear();
                items.add(new WallPaperItem());
                items.addAll(loadedItems);
                adapter.notifyDataSetChanged();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Does nothing when ads are off. With more than two items the header goes to index 2,
     * otherwise it is appended. With exactly two items both paths give index 2; with zero items it
     * lands at index 0.
     */
    public final void addHeaderItem(ArrayList<WallPaperItem> loadedItems) {
        if (!AdsUtils.adsEnabled) {
            return;
        }
        if (loadedItems.size() > 2) {
            loadedItems.add(2, headerItem);
        } else {
            loadedItems.add(headerItem);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forces the header to reload when the list is rebuilt.
        headerItem.needsReload = true;
        new WallpaperLoadTask().executeOnExecutor(Utilities.THREAD_POOL_EXECUTOR);
    }
}
