/*
 * Runs a first-launch flow: a permission screen, then a wallpaper picker, then a hand-off to a
 * settings screen. PermissionLoadTask reads the label and icon of four system permission groups
 * off the main thread and fills the permission screen, whose agree button leads to showOnboarding,
 * which swaps in a ViewPager of wallpaper previews. The start button runs WallpaperLoadTask, which
 * may apply the shown wallpaper and then polls the interstitialAd field for up to maxWaitMs. Its
 * result either shows the ad, whose callback later calls launchNextScreen, or calls
 * launchNextScreen directly, which picks the next activity from intent extras and finishes this
 * one a second later.
 */
package app.launcher.handlers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.BitmapProcessor;

import com.welrovan.ioslauncher.MyApplication;
import com.welrovan.ioslauncher.activity.DailyWeatherActivity;
import com.welrovan.ioslauncher.activity.DesktopSetting;
import com.welrovan.ioslauncher.activity.EditAppActivity;
import com.welrovan.ioslauncher.activity.HiddenAppActivity;
import com.welrovan.ioslauncher.activity.LibrarySettingActivity;
import com.welrovan.ioslauncher.activity.MainSettingActivity;
import com.welrovan.ioslauncher.activity.WallPaperActivity;
import com.welrovan.ioslauncher.util.AppOpenManager;
import com.smarttool.iphonelauncher.R;

import java.util.HashMap;
import java.util.List;

public class OnboardingActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Drawable resource names for the wallpaper pages; showOnboarding copies this array into
     * currentWallpapers only when that field is still null.
     */
    public static String[] defaultWallpapers = new String[]{"w1", "w9", "w10", "w2", "w15",
            "w7", "w8", "w12", "w18", "w19", "w20"};

    public static String[] extraWallpapers = new String[]{"w21", "w22"};

    /**
     * Shared by the pager adapter, the page count and WallpaperLoadTask, which all use the page
     * index directly as an index into it, so it must be set before the pager gets its adapter.
     */
    public static String[] currentWallpapers;

    /**
     * Page the pager opens on in showOnboarding.
     */
    public int currentPage = 0;

    public String pendingAction = null;

    /**
     * Set at the end of launchNextScreen; later calls return early, so the ad callback and the
     * task together start only one activity.
     */
    public boolean navigated = false;

    /**
     * When true this ends the ad wait loop early, as a non-null interstitialAd does.
     */
    public boolean adFailed = false;

    /**
     * Set when WallpaperLoadTask has finished, whether or not a wallpaper was applied.
     */
    public boolean wallpaperReady = false;

    /**
     * Controls both the app-open ad preload in launchNextScreen and whether the interstitial is
     * shown.
     */
    public boolean adsEnabled = true;

    /**
     * Makes showOnboarding run its body only once.
     */
    public boolean permissionsShown = false;

    /**
     * When false, showOnboarding skips the wallpaper picker and goes straight to launchNextScreen.
     */
    public boolean permissionsNeeded = true;

    /**
     * Checked before navigating and before showing the ad, so nothing starts once the activity is
     * torn down.
     */
    public boolean destroyed = false;

    /**
     * Milliseconds spent polling for the ad, counted in steps of 100; with maxWaitMs at 3000 the
     * loop sleeps at most 30 times.
     */
    public int waitedMs = 0;

    public int maxWaitMs = 3000;

    public PermissionLoadTask permissionTask = null;

    /**
     * Assigned by the start button click before WallpaperLoadTask runs, and read by the task
     * without a null check.
     */
    public AppCompatCheckBox wallpaperCheckbox;

    /**
     * Filled by PermissionLoadTask; each stays null when the system reports no group of that name,
     * and bindPermissionRow then leaves that row as laid out.
     */
    public PermissionGroupItem storageGroup;
    public PermissionGroupItem locationGroup;
    public PermissionGroupItem contactsGroup;
    public PermissionGroupItem calendarGroup;
    public InterstitialAd interstitialAd;

    public void launchNextScreen() {
        if (navigated || destroyed || isFinishing()) {
            return;
        }
        // While ads are on, asks the app-open manager to load an ad if none is ready, using the
        // activity it tracks; a missing application, manager or tracked activity just skips the
        // preload.
        if (adsEnabled) {
            MyApplication app = (MyApplication) getApplication();
            if (app != null) {
                AppOpenManager appOpen = app.appOpenManager;
                if (appOpen != null && !appOpen.isAdAvailable()) {
                    Activity currentActivity = appOpen.currentActivity;
                    if (currentActivity != null) {
                        appOpen.loadAd(currentActivity);
                    }
                }
            }
        }
        // Extras are checked in a fixed order and the first true flag wins; for example, an intent
        // with both wallpaper and daily_weather_extra opens WallPaperActivity. With no flag set or
        // no intent, MainSettingActivity opens.
        Intent intent = null;
        if (getIntent() != null && getIntent().getBooleanExtra("library_setting", false)) {
            intent = new Intent(this, LibrarySettingActivity.class);
        } else if (getIntent() != null && getIntent().getBooleanExtra("change_name_icon", false)) {
            intent = new Intent(this, EditAppActivity.class);
            intent.putExtra("change_name_icon_package_name", getIntent().getStringExtra("change_name_icon_package_name"));
        } else if (getIntent() != null && getIntent().getBooleanExtra("hidden_app_setting", false)) {
            intent = new Intent(this, HiddenAppActivity.class);
        } else if (getIntent() != null && getIntent().getBooleanExtra("wallpaper", false)) {
            intent = new Intent(this, WallPaperActivity.class);
        } else if (getIntent() != null && getIntent().getBooleanExtra("home_screen_setting", false)) {
            intent = new Intent(this, DesktopSetting.class);
        } else if (getIntent() != null && getIntent().getBooleanExtra("daily_weather_extra", false)) {
            intent = new Intent(this, DailyWeatherActivity.class);
        }
        if (intent == null) {
            intent = new Intent(this, MainSettingActivity.class);
        }
        startActivity(intent);
        // This activity finishes 1000 ms after the new one starts; navigated is set right away, so
        // calls during that second return early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000L);
        navigated = true;
    }

    public void showOnboarding() {
        // Even when the activity is finishing, permissionsShown is still set, so later calls do
        // nothing.
        if (!permissionsShown && !destroyed) {
            if (!isFinishing()) {
                if (permissionsNeeded) {
                    setLoadingVisible(View.GONE);
                    findViewById(R.id.show_permission).setVisibility(View.GONE);
                    View chooseWallPaper = findViewById(R.id.choose_wall_paper);
                    if (chooseWallPaper != null) {
                        chooseWallPaper.setVisibility(View.VISIBLE);
                    }
                    // The default list is used only if nothing was assigned before, so an earlier
                    // value of currentWallpapers is kept.
                    if (currentWallpapers == null) {
                        currentWallpapers = defaultWallpapers;
                    }
                    ViewPager pager = findViewById(R.id.viewpager);
                    pager.setClipToPadding(false);
                    // Horizontal padding with clipToPadding off lets the neighbouring pages show
                    // at the sides, separated by the page margin.
                    int hPad = (int) getResources().getDimension(R.dimen._32sdp);
                    int vPad = 0;
                    pager.setPadding(hPad, vPad, hPad, vPad);
                    pager.setPageMargin((int) getResources().getDimension(R.dimen._12sdp));
                    // Keeps one page built on each side of the current one.
                    pager.setOffscreenPageLimit(1);
                    pager.setAdapter(new WallpaperPagerAdapter(getSupportFragmentManager()));
                    pager.setCurrentItem(currentPage);

                    // The whole policy string becomes a single link span, and taps on it go to
                    // PolicyLinkClickListener.
                    SpannableString linkText = new SpannableString(getString(R.string.policyLink));
                    URLSpan urlSpan = new URLSpan("https://privacy.example/policy");
                    linkText.setSpan(urlSpan, 0, linkText.length(), 0);
                    TextView policyLink = findViewById(R.id.policyLink);
                    policyLink.setText(linkText);
                    policyLink.setOnClickListener(new PolicyLinkClickListener(this));

                    findViewById(R.id.startBtn).setOnClickListener(new WallpaperClickListener(this));
                } else {
                    launchNextScreen();
                }
            }
            permissionsShown = true;
        }
    }

    /**
     * Copies a found group's icon and label into the given row views; a null group, icon or label
     * leaves the layout's own content in place.
     */
    public final void bindPermissionRow(int iconViewId, int titleViewId, PermissionGroupItem group) {
        if (group == null) {
            return;
        }
        if (group.icon != null) {
            ((ImageView) findViewById(iconViewId)).setImageDrawable(group.icon);
        }
        if (group.label != null) {
            ((TextView) findViewById(titleViewId)).setText(group.label);
        }
    }

    /**
     * Shows or hides the waiting view and the spinner, each only if it is in the layout, and sets
     * action_contain_ads_txt to INVISIBLE whatever visibility is passed.
     */
    public void setLoadingVisible(int visibility) {
        View waitingView = findViewById(R.id.waitingView);
        View spinKit = findViewById(R.id.spin_kit);
        if (waitingView != null) {
            waitingView.setVisibility(visibility);
        }
        if (spinKit != null) {
            spinKit.setVisibility(visibility);
        }
        findViewById(R.id.action_contain_ads_txt).setVisibility(View.INVISIBLE);
    }

    /**
     * Fetches permission group details in the background behind a progress overlay, then switches
     * the screen to the permission view.
     */
    public class PermissionLoadTask extends AsyncTask {

        public com.kaopiz.kprogresshud.KProgressHUD progressHud;

        /**
         * Walks every permission group the package manager reports and returns the first whose
         * name equals the argument, or null if none matches or there is no package manager. The
         * label falls back to the group name; the icon is null when the group has no icon resource
         * or loading it throws.
         */
        public final PermissionGroupItem findPermissionGroup(Context context, String name) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            List<PermissionGroupInfo> permissionGroups = packageManager.getAllPermissionGroups(0);
            if (permissionGroups != null) {
                for (PermissionGroupInfo permissionGroupInfo : permissionGroups) {
                    CharSequence label = permissionGroupInfo.loadLabel(context.getPackageManager());
                    if (label == null) {
                        label = permissionGroupInfo.name;
                    }
                    Drawable icon;
                    // An icon id of 0 means no icon; otherwise the drawable is read from the
                    // resources of the package that declares the group.
                    if (permissionGroupInfo.icon > 0 && context.getPackageManager() != null) {
                        PackageManager iconPackageManager = context.getPackageManager();
                        try {
                            icon = iconPackageManager.getResourcesForApplication(permissionGroupInfo.packageName)
                                    .getDrawable(permissionGroupInfo.icon, null);
                        } catch (Exception ignored) {
                            icon = null;
                        }
                    } else {
                        icon = null;
                    }
                    if (permissionGroupInfo.name.equals(name)) {
                        return new PermissionGroupItem(icon, label);
                    }
                }
            }
            return null;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // Results go to the activity's fields; an exception stops the remaining lookups
                // and leaves those fields null.
                storageGroup = findPermissionGroup(OnboardingActivity.this, "android.permission-group.STORAGE");
                locationGroup = findPermissionGroup(OnboardingActivity.this, "android.permission-group.LOCATION");
                contactsGroup = findPermissionGroup(OnboardingActivity.this, "android.permission-group.CONTACTS");
                calendarGroup = findPermissionGroup(OnboardingActivity.this, "android.permission-group.CALENDAR");
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Object params) {
            super.onPostExecute(params);
            try {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            } catch (Exception ignored) {
            }
            // Runs on the main thread: hides the spinner and the picker, shows the permission
            // view, wires its agree button and binds its four rows.
            setLoadingVisible(View.GONE);
            findViewById(R.id.choose_wall_paper).setVisibility(View.GONE);
            findViewById(R.id.show_permission).setVisibility(View.VISIBLE);
            findViewById(R.id.agree_permission_btn).setOnClickListener(new PermissionClickListener(OnboardingActivity.this));

            bindPermissionRow(R.id.storage, R.id.storageTitle, storageGroup);
            bindPermissionRow(R.id.location, R.id.locationTitle, locationGroup);
            bindPermissionRow(R.id.contact, R.id.contactTitle, contactsGroup);
            bindPermissionRow(R.id.calendar, R.id.calendarTitle, calendarGroup);
        }

        /**
         * The overlay cannot be cancelled, so it stays until onPostExecute dismisses it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            com.kaopiz.kprogresshud.KProgressHUD hud = new com.kaopiz.kprogresshud.KProgressHUD(OnboardingActivity.this);
            hud.setStyle(1);
            hud.animateSpeed = 2;
            hud.setDimAmount(0.35f);
            progressHud = hud;
            hud.setCancellable(false);
            progressHud.show();
        }
    }

    /**
     * Background step of the start button: applies the picked wallpaper if the checkbox is ticked,
     * then waits for the ad.
     */
    public class WallpaperLoadTask extends AsyncTask {

        public com.kaopiz.kprogresshud.KProgressHUD progressHud;

        @Override
        public Object doInBackground(Object[] objects) {
            if (wallpaperCheckbox.isChecked()) {
                // Any exception in this block is swallowed, so a failed wallpaper change still
                // leads to the ad wait and navigation.
                try {
                    Resources resources = getResources();
                    ViewPager pager = findViewById(R.id.viewpager);
                    // Resolves the current page's name to a drawable id; a name with no drawable
                    // gives 0, which skips both saving and setting the wallpaper.
                    int drawableId = resources.getIdentifier(currentWallpapers[pager.getCurrentItem()],
                            "drawable", getPackageName());
                    if (drawableId > 0) {
                        ViewPager selectedPager = findViewById(R.id.viewpager);
                        String wallpaperName = currentWallpapers[selectedPager.getCurrentItem()];
                        // The chosen name is saved under the key wallpaper, and commit writes it
                        // before the bitmap is decoded.
                        SharedPreferences.Editor editor = getSharedPreferences("wallpaper", MODE_PRIVATE).edit();
                        editor.putString("wallpaper", wallpaperName);
                        editor.commit();
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(OnboardingActivity.this);
                        Bitmap wallpaperBitmap = BitmapProcessor.prepareWallpaper(OnboardingActivity.this, bitmap);
                        wallpaperManager.setBitmap(wallpaperBitmap);
                        // prepareWallpaper may return the same bitmap or a new one; the source is
                        // recycled only when a different bitmap came back, so the bitmap that was
                        // set is not recycled here.
                        if (wallpaperBitmap != bitmap) {
                            bitmap.recycle();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Wait up to maxWaitMs for the interstitial ad to load or fail
            while (interstitialAd == null && !adFailed && waitedMs < maxWaitMs) {
                // Polls every 100 ms; for example, an ad that arrives at 1.25 s ends the loop at
                // the check with waitedMs 1300, and with no ad the loop stops once waitedMs
                // reaches 3000.
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                waitedMs += 100;
            }
            return null;
        }

        @Override
        public void onPostExecute(Object params) {
            super.onPostExecute(params);
            try {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            } catch (Exception ignored) {
            }
            wallpaperReady = true;
            if (!destroyed && !isFinishing()) {
                // The ad is shown only while the activity is alive and ads are on, and AdCallback
                // continues navigation after it closes; otherwise navigation happens here
                // directly.
                if (interstitialAd != null && adsEnabled) {
                    interstitialAd.setFullScreenContentCallback(new AdCallback(OnboardingActivity.this));
                    interstitialAd.show(OnboardingActivity.this);
                } else {
                    launchNextScreen();
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            com.kaopiz.kprogresshud.KProgressHUD hud = new com.kaopiz.kprogresshud.KProgressHUD(OnboardingActivity.this);
            hud.setStyle(1);
            hud.animateSpeed = 2;
            hud.setDimAmount(0.35f);
            progressHud = hud;
            hud.setCancellable(false);
            progressHud.show();
        }
    }

    /**
     * Icon and label of one permission group; the icon may be null when the group has none or it
     * failed to load.
     */
    public static class PermissionGroupItem {

        public Drawable icon;
        public CharSequence label;

        public PermissionGroupItem(Drawable icon, CharSequence label) {
            this.icon = icon;
            this.label = label;
        }
    }

    public static class WallpaperPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        /**
         * Holds one fragment per position, so getItem returns the same instance for a position;
         * entries are never removed.
         */
        public HashMap<Integer, androidx.fragment.app.Fragment> fragmentCache = new HashMap<>();

        public WallpaperPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // One preview page per entry of currentWallpapers, named under "object".
            if (!fragmentCache.containsKey(position)) {
                WallpaperPreviewFragment fragment = new WallpaperPreviewFragment();
                Bundle args = new Bundle();
                // The page's drawable name is passed under the argument key object.
                args.putString("object", currentWallpapers[position]);
                fragment.setArguments(args);
                fragmentCache.put(position, fragment);
            }
            return fragmentCache.get(position);
        }

        @Override
        public int getCount() {
            // Page count follows currentWallpapers, which showOnboarding sets before it attaches
            // the adapter.
            return currentWallpapers.length;
        }
    }

    public static class WallpaperPreviewFragment extends androidx.fragment.app.Fragment {

        @Override
        public void onViewCreated(View view, Bundle extra) {
            String title = getArguments().getString("object");
            // The name is resolved to a drawable when the view is created; an unknown name gives 0
            // and leaves the preview image empty.
            int resId = getResources().getIdentifier(title, "drawable", getContext().getPackageName());
            if (resId > 0) {
                com.bumptech.glide.Glide.with(getContext()).load(resId)
                        .into((ImageView) view.findViewById(R.id.activity_splash_item_ivPreview));
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saved) {
            // Inflated without attaching to the parent, because the pager adds the view itself.
            return inflater.inflate(R.layout.activity_splash_wall_paper_item, parent, false);
        }
    }
}
