/*
 * Sets up the simulated device, starts one activity and follows the chain of activities it
 * launches. It then reports and photographs the last screen. Content providers, the local weather
 * server, the location fix, any sample apps and the widget data are set up first, because start-up
 * code reads them. The loop alternates simulated main-looper time with short real sleeps, so
 * background threads can post results. Optional gestures run only when the last screen is
 * HomeActivity.
 */
package com.welrovan.ioslauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.Manifest;
import android.os.BatteryManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.android.launcher3.LauncherModelTest;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.activity.HomeActivity;
import com.welrovan.ioslauncher.widget.FragmentWidgetTest;
import com.welrovan.ioslauncher.widget.weather.WeatherTestSupport;
import com.welrovan.ioslauncher.widget.weather.WeatherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ads.MediaPermission;
import weatherserver.LocalWeatherServer;

/**
 * README's start command (not a test: the normal run skips it). Starts -Dactivity (default
 * SplashActivity) with the boolean -Dextras, lets the start-up run for a few simulated seconds,
 * follows the activities it starts, prints the screen reached and its visible texts and saves a
 * screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Android creates the content providers that the manifest declares when the app starts.
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // getPackageInfo may give a null providers array when none are declared, so an empty array
        // is used. Each provider is registered under its declared authority.
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // Weather: the local weather server on a free port, location allowed with a fix at -Dlat/-Dlon.
        LocalWeatherServer.startLocal(WeatherUtils.LIST_KEY);
        // Without -Dlat or -Dlon, the fix falls back to 10.5, 106.25.
        WeatherTestSupport.grantLocationWithFix(Double.parseDouble(System.getProperty("lat", "10.5")),
                Double.parseDouble(System.getProperty("lon", "106.25")));
        // -Dapps=N: N launcher apps installed, in turn of the platform's app categories.
        for (int i = 0; i < Integer.getInteger("apps", 0); i++) {
            // i % 9 - 1 cycles the category through -1 (undefined) to 7. For example, i = 0 gives
            // -1, i = 1 gives 0 and i = 9 gives -1 again.
            LauncherModelTest.installApp(RuntimeEnvironment.getApplication(), "com.example.app" + i, i % 9 - 1);
        }
        // -Dwidgets: sample calendar events, contacts, an image and a battery state, their permissions
        // granted (not with -Dwidgets=refused), and a swipe right to the widget page at the end (-Dscroll).
        String widgets = System.getProperty("widgets");
        if (widgets != null) {
            FragmentWidgetTest.Samples.register();
            // A sticky broadcast stays available, so receivers registered later by widgets still
            // get the level of 80 out of 100 and the charging status.
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
            // The permissions are granted for any value except exactly "refused". With "refused",
            // the widgets see the permissions denied.
            if (!widgets.equals("refused")) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CONTACTS, MediaPermission.readImagesPermission);
        }
        String name = System.getProperty("activity", "SplashActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(name.contains(".") ? name : "com.welrovan.ioslauncher.activity." + name));
        // -Dextras is a comma-separated list of names, each put as a true boolean. Blank entries
        // are skipped, so the empty default adds none.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (!extra.trim().isEmpty()) {
                intent.putExtra(extra.trim(), true);
            }
        }
        Activity screen = null;
        // The loop makes at most 100 hops and ends when no further activity was started. An intent
        // with no component leaves the current screen as it is.
        for (int step = 0; step < 100 && intent != null; step++) {
            if (intent.getComponent() != null) {
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            }
            // Each round is 50 steps of 100 ms simulated and 30 ms real. That gives 5 simulated
            // seconds per screen, and about 1.5 real seconds for background threads.
            for (int i = 0; i < 50; i++) {
                // Background tasks run on real threads; their results come back through the looper.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
            }
            // The next started activity becomes the intent for the next round; null ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (System.getProperty("search") != null && screen instanceof HomeActivity) {
            pullDownAndSearch((HomeActivity) screen, System.getProperty("search"));
        }
        if (widgets != null && screen instanceof HomeActivity) {
            swipeToWidgets((HomeActivity) screen);
        }
        View decor = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + texts);
        // The size is kept at least 1 by 1, because a bitmap of size 0 cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** -Dsearch=query: closes the help as its button does, pulls the home screen down and types the query. */
    private static void pullDownAndSearch(HomeActivity home, String query) {
        if (home.mHelpView.getVisibility() == View.VISIBLE) home.mHelpView.findViewById(R.id.btnGuideOk).performClick();
        // The touch starts at the horizontal centre, a quarter of the way down the screen.
        float x = home.getWindow().getDecorView().getWidth() / 2f, y = home.getScreenHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        // If getScreenHeight gives 1280, y is 320. The finger goes down at 320, moves to 360, then
        // to 800, and lifts after holding there.
        float[] ys = {y, y + 40, y * 2.5f, y * 2.5f, y * 2.5f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // All events share the down time t and are 20 ms apart, so they read as one gesture.
            home.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0));
        }
        // One simulated second lets the pull-down finish before the query is typed, and another
        // lets the search results update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.searchView.setSearchQuery(query);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Closes the help as its button does, swipes right on the first home page, scrolls the widgets down -Dscroll pixels. */
    private static void swipeToWidgets(HomeActivity home) throws InterruptedException {
        if (home.mHelpView.getVisibility() == View.VISIBLE) home.mHelpView.findViewById(R.id.btnGuideOk).performClick();
        float w = home.getWindow().getDecorView().getWidth(), y = home.getScreenHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // In a 720 px wide window, the finger moves from 144 through 180 to 576 and lifts there: a
        // rightward drag over 60 percent of the width.
        float[] xs = {w * 0.2f, w * 0.25f, w * 0.8f, w * 0.8f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            home.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // -Dscroll defaults to 0, which leaves the widget list where it is.
        home.mOpenWidgetView.recyclerView.scrollBy(0, Integer.getInteger("scroll", 0));
        // Twenty rounds of 100 ms simulated time with 30 ms real sleeps let widgets finish loading
        // after the swipe.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also requires every ancestor to be visible, so a hidden view's whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; the rest are collected in depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
