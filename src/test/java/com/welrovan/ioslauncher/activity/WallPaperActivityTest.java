/*
 * Robolectric tests of the wallpaper picker screen. Each test sets the static ads flag and
 * sometimes the "wallpaper" preference, then starts the activity through open, which waits until
 * the item list is filled. The tests then read the list, the grid's span lookup and bound cells
 * fetched through cell. They check that the stored wallpaper is marked and that an ad header sits
 * in the grid when ads are on. They also check that a choice is saved, applied and broadcast, and
 * that the list is rebuilt when the ads state changes.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsUtils;

import com.smarttool.iphonelauncher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallPaperActivityTest {

    /**
     * AdsUtils.adsEnabled is static and outlives this instance, so it is put back to true after
     * every test and later tests start with ads on.
     */
    @After
    public void adsBackOn() {
        AdsUtils.adsEnabled = true;
    }

    /**
     * The flag is set before creation because the list the activity builds depends on it. The list
     * may still be empty when setup returns, so the loop sleeps and drains the main looper up to
     * 200 times, about two seconds at 10 ms a step. If the list stays empty, the activity is
     * returned anyway and the size assertions fail.
     */
    static WallPaperActivity open(boolean ads) throws InterruptedException {
        AdsUtils.adsEnabled = ads;
        WallPaperActivity activity = Robolectric.setupActivity(WallPaperActivity.class);
        for (int i = 0; i < 200 && activity.items.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * After scrolling and draining posts, an explicit measure and layout at 480 by 800 pixels
     * makes the RecyclerView bind a holder for the position. If no holder is found, assertNotNull
     * fails here rather than with a later NullPointerException.
     */
    static View cell(WallPaperActivity activity, int position) {
        activity.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * With ads on the list holds 15 items: the 14 wallpapers seen with ads off, plus a type-1
     * header at index 3. The header spans all 3 columns, while an ordinary cell spans 1. With
     * "w21" stored, only the cell at position 1 shows the selected mark, so position 1 holds w21.
     */
    @Test
    public void gridMarksTheCurrentWallpaperAndHoldsTheAdHeader() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper", 0).edit().putString("wallpaper", "w21").commit();
        WallPaperActivity activity = open(true);
        assertEquals(15, activity.items.size());
        assertEquals(1, activity.items.get(3).type);
        GridLayoutManager grid = (GridLayoutManager) activity.recyclerView.getLayoutManager();
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(3));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(4));
        assertEquals(View.VISIBLE, cell(activity, 1).findViewById(R.id.wallpaper_selected).getVisibility());
        assertEquals(View.GONE, cell(activity, 2).findViewById(R.id.wallpaper_selected).getVisibility());
    }

    @Test
    public void choosingAWallpaperSavesAndAppliesIt() throws Exception {
        // With ads off there is no header, so position 1 is still w21. The click stores it, gives
        // the shadow WallpaperManager a system bitmap, and makes RELOAD_DEFAULT_WALLPAPER the
        // latest broadcast.
        WallPaperActivity activity = open(false);
        assertEquals(14, activity.items.size());
        cell(activity, 1).performClick();
        assertEquals("w21", RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper", 0).getString("wallpaper", null));
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("RELOAD_DEFAULT_WALLPAPER", sent.get(sent.size() - 1).getAction());
        assertEquals(View.VISIBLE, cell(activity, 1).findViewById(R.id.wallpaper_selected).getVisibility());
    }

    @Test
    public void anExtraNeedsPremiumWhileAdsAreOn() throws Exception {
        // With ads on, the same cell starts ActivityGoPremium instead. Reading with the default
        // "w10" passes only if the key is absent or still holds w10, so nothing was saved.
        WallPaperActivity activity = open(true);
        cell(activity, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoPremium.class.getName(), started.getComponent().getClassName());
        assertEquals("w10", activity.getSharedPreferences("wallpaper", 0).getString("wallpaper", "w10"));
    }

    @Test
    public void comingBackWithTheAdsStateChangedRebuildsTheList() throws Exception {
        WallPaperActivity activity = open(true);
        AdsUtils.adsEnabled = false;
        // onActivityResult is called directly and rereads the flag. With ads off it leaves 14
        // type-0 items; switching back on restores 15 items with the header at index 3.
        activity.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(14, activity.items.size());
        for (int i = 0; i < activity.items.size(); i++) {
            assertEquals(0, activity.items.get(i).type);
        }
        AdsUtils.adsEnabled = true;
        activity.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(15, activity.items.size());
        assertEquals(1, activity.items.get(3).type);
    }
}
