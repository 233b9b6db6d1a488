package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ads.AdsUtils;
import app.launcher.handlers.OnboardingActivity;

import com.smarttool.iphonelauncher.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Idles the main looper while the app's background tasks run, until done or about 8 s. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Skips the permission request, which is an intent without a component.
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    static void setAdsOn(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("show_ads_in_app", on).commit();
    }

    @Test
    public void adsOffGoesStraightToMainSettings() throws Exception {
        // Home screens of earlier tests still listen to the billing singleton: "no purchase" would turn ads on.
        com.welrovan.ioslauncher.billing.BillingDataSource.instance = null;
        setAdsOn(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted();
        assertEquals(MainSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(R.id.show_permission).getVisibility());
        assertEquals(false, AdsUtils.adsEnabled);
    }

    @Test
    public void adsOnShowsPermissionsThenWallpapersAndStartSavesTheChoice() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        View permissions = splash.findViewById(R.id.show_permission);
        runUntil(() -> permissions.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, permissions.getVisibility());

        splash.findViewById(R.id.agree_permission_btn).performClick();
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.choose_wall_paper).getVisibility());
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(OnboardingActivity.defaultWallpapers.length, pager.getAdapter().getCount());
        pager.setCurrentItem(4);

        splash.findViewById(R.id.startBtn).performClick();
        Intent next = nextStarted();
        assertEquals(MainSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w15", splash.getSharedPreferences("wallpaper", 0).getString("wallpaper", null));
        assertNotNull(shadowOf(WallpaperManager.getInstance(splash)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Its pager reads the static wallpaper list, which the other tests change.
        controller.pause().stop().destroy();
    }

    @Test
    public void settingsExtrasOpenTheirScreenFirstTrueWins() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("change_name_icon", true).putExtra("change_name_icon_package_name", "com.example.mail")
                .putExtra("wallpaper", true);
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Intent next = nextStarted();
        assertEquals(EditAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.mail", next.getStringExtra("change_name_icon_package_name"));

        Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("daily_weather_extra", true)).setup();
        assertEquals(DailyWeatherActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSavedExtraWallpaperPutsTheExtrasFirstAndOpensOnIt() throws Exception {
        setAdsOn(false);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("wallpaper", 0).edit().putString("wallpaper", "w22").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        nextStarted();
        assertEquals("w21", OnboardingActivity.currentWallpapers[0]);
        assertEquals(13, OnboardingActivity.currentWallpapers.length);
        assertEquals(1, splash.currentPage);
        assertTrue(splash.navigated);
    }
}
