/*
 * HomeActivity extends the Launcher base activity with home-screen behaviour: a search panel
 * opened by gesture, widget edit buttons, a broadcast receiver that reloads parts of the home
 * screen, billing callbacks that switch ads on or off, and rate or upgrade prompts. onCreate wires
 * the listeners, registers the receiver and adds the billing listener, and onDestroy removes the
 * receiver and the listener again. onStop records which runtime permissions are granted. The
 * following onResume starts only the features whose permission was granted in the meantime.
 * onResume also counts resumes in shared preferences, and that count decides when the suggest,
 * upgrade or rate dialog is shown. The flags onPause, onStop, isShowDialog and reloadLauncher
 * carry state between these callbacks.
 */
package com.welrovan.ioslauncher.activity;

import app.ads.AdsUtils;
import app.ads.AppPreferences;
import app.ads.BubbleAnimationListener;
import app.ads.ExpandedImageController;
import app.ads.MediaPermission;
import app.ads.RateHelper;
import app.ads.SearchGestureListener;
import app.ads.SuggestDialogFactory;
import app.launcher.handlers.DialogShowRunnable;
import app.launcher.handlers.HomeClickListener;
import app.launcher.handlers.PagedViewListener;
import app.launcher.handlers.SystemUiVisibilityListener;

import events.AppEventBus;
import androidx.core.content.PermissionChecker;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.launcher3.Launcher;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrovan.ioslauncher.billing.BillingDataSource;
import com.welrovan.ioslauncher.widget.FragmentWidget;
import com.welrovan.ioslauncher.widget.PagerIndicator;
import com.welrovan.ioslauncher.widget.weather.WeatherHelper;
import com.smarttool.iphonelauncher.R;

import java.util.ArrayList;

public final class HomeActivity extends Launcher implements View.OnClickListener {

    /**
     * Set in onCreate and onStart and cleared in onDestroy, so it points at the live activity only
     * between those calls and is null afterwards.
     */
    public static HomeActivity instance;

    // Filters built when the class loads; they are never registered.
    static {
        IntentFilter packageFilter = new IntentFilter();
        IntentFilter shortcutFilter = new IntentFilter();
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        packageFilter.addDataScheme("package");
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        shortcutFilter.addAction("com.android.launcher.action.INSTALL_SHORTCUT");
    }

    /**
     * Dispatches by view id. The page indicator opens search only when the detector's
     * tryShowSearch agrees. The detector's screenHeight is copied from its home reference just
     * before the open animation starts.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.page_indicator:
                if(detector.tryShowSearch()) {
                    detector.screenHeight = detector.home.getScreenHeight();
                    detector.animateSearchOpen(0, 5000f);
                }
                break;
            case R.id.doneWidget:
                stopShakeMode();
                break;
            case R.id.addWidget:
                onClickAddWidgetButton(view);
                break;
            case R.id.gotoWallpaper:
                onClickWallpaperPicker(view);
                break;
        }
    }

    /**
     * Obtained once in onCreate through BillingDataSource.getInstance. onResume uses it to refresh
     * purchases, and onDestroy uses it to remove billingListener.
     */
    public BillingDataSource billingDataSource;

    /**
     * Turns purchase results into ad state. A restored or acknowledged purchase calls disableAds,
     * and onNoPurchase enables ads. Each path updates AdsUtils, the widget placeholders and the
     * search view together.
     */
    public BillingDataSource.PurchaseListener billingListener = new BillingDataSource.PurchaseListener()
    {
        @Override
        public void onPurchaseRestored()
        {
            disableAds();
        }

        @Override
        public void onPurchaseAcknowledged(String productId)
        {
            // The logged showads value is the literal false, because this path always goes on to
            // disable ads.
            Log.e("BillingDataSource", "HomeActivity acknowledgedPurchase productId:" + productId + " showads :" + false);
            disableAds();

        }

        @Override
        public void onNoPurchase()
        {
            // The widget view is read from the inherited mOpenWidgetView, so that field must
            // already be set when billing reports back.
            Launcher launcher = HomeActivity.this;
            final FragmentWidget mWidgetView = launcher.mOpenWidgetView;
            AdsUtils.setAdsEnabled(launcher, true);
            // Placeholders are added only when none exist yet. All pending callbacks on handler
            // are cleared first, so a placeholder removal still queued by disableAds cannot run
            // after this update.
            if (!mWidgetView.hasPlaceholder()) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWidgetView.updatePlaceholders(true);
                    }
                }, 700);
            }
            searchView.setAdsEnabled(true);
        }

        // Mirror of onNoPurchase. Placeholders are removed only when they exist, and after a 700
        // ms delay that replaces any update still pending on handler.
        public final void disableAds() {
            Launcher launcher = HomeActivity.this;
            final FragmentWidget mWidgetView = launcher.mOpenWidgetView;
            AdsUtils.setAdsEnabled(launcher, false);
            if (mWidgetView.hasPlaceholder()) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWidgetView.updatePlaceholders(false);
                    }
                }, 700);
            }
            searchView.setAdsEnabled(false);
        }

    };
    /**
     * Created and registered in onCreate. The null check in onDestroy covers the case where it was
     * never assigned.
     */
    public ReloadReceiver reloadReceiver;
    /**
     * Bound to the main looper and shared by both billing paths. Because
     * removeCallbacksAndMessages(null) empties it, anything else posted here is dropped too
     * whenever the ad state flips.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so code reached during the base class's creation can
        // already see this activity.
        instance = this;
        super.onCreate(savedInstanceState);

        // detector stays null until this line. That is why the receiver and dispatchTouchEvent
        // check it before use.
        detector = new SearchGestureListener(this);


        PagerIndicator indicatorView = findViewById(R.id.page_indicator);
        // mWorkspace comes from the base class and exists only after super.onCreate, so this link
        // must stay after that call.
        indicatorView.setPageView(mWorkspace);

        reloadReceiver = new ReloadReceiver();
        IntentFilter filter = new IntentFilter();
        // One receiver handles all of these actions. The receiver has to be unregistered in
        // onDestroy, or the system keeps a reference to this activity.
        filter.addAction("com.smarttool.iphonelauncher.close_searchview_action");
        filter.addAction("RELOAD_HOME_LAUNCHER");
        filter.addAction("RELOAD_LOCKED_APPS");
        filter.addAction("RELOAD_LIBRARY_DATA");
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction("RELOAD_DEFAULT_WALLPAPER");
        filter.addAction("RELOAD_OPEN_APP_ANIM");
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(reloadReceiver, filter);


        mWorkspace.setPagedViewListener(new PagedViewListener(this));

        // Each button gets its own HomeClickListener with a distinct code: 0 for add widget, 1 for
        // done, 2 for wallpaper and 3 for the page indicator. onResume uses codes 4 and 5 for the
        // upgrade dialog buttons.
        findViewById(R.id.addWidget).setOnClickListener(new HomeClickListener(this, 0));
        findViewById(R.id.doneWidget).setOnClickListener(new HomeClickListener(this, 1));
        findViewById(R.id.gotoWallpaper).setOnClickListener(new HomeClickListener(this, 2));
        indicatorView.setOnClickListener(new HomeClickListener(this, 3));


        billingDataSource = BillingDataSource.getInstance(this);
        // The anonymous listener holds a reference to this activity. It must be removed in
        // onDestroy, or the data source keeps reaching a destroyed activity.
        billingDataSource.billingListeners.add(billingListener);

        // Any Throwable from the system UI setup is caught, so a failure here does not abort
        // onCreate after the receiver and billing listener are registered.
        try {
            final View decorView = getWindow().getDecorView();
            // With the hide-navigation preference on, the window uses sticky immersive mode with a
            // stable, navigation-hidden layout. Otherwise it requests plain visible system UI.
            decorView.setSystemUiVisibility(AppPreferences.getInstance(this).isHideNavigationBar() ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_VISIBLE);
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, decorView));
        } catch (Throwable error) {
            error.getMessage();
        }
    }
    @Override
    public void onDestroy() {
        // Cleanup runs in this order: the static reference is cleared, the receiver is
        // unregistered before super.onDestroy, and then reloadLauncher and the billing listener
        // are reset.
        instance = null;
        if (reloadReceiver != null) {
            unregisterReceiver(reloadReceiver);
        }
        super.onDestroy();
        reloadLauncher = false;

        billingDataSource.billingListeners.remove(billingListener);

    }

    /**
     * Inner, non-static receiver, so it reads and posts work on this activity's fields directly.
     * Most actions defer their work to mWallpaperHandler instead of running it inside onReceive.
     */
    public class ReloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored. This guarantees that the later
            // action.equals calls never meet null.
            if (intent == null || intent.getAction() == null)
                return;
            String action = intent.getAction();
            // The search panel is closed only once the detector exists. A close broadcast that
            // arrives earlier does nothing.
            if ("com.smarttool.iphonelauncher.close_searchview_action".equals(intent.getAction()) && detector != null) {
                detector.animateSearchClose(0);
            } else
            if (intent.getAction() != null && intent.getAction().equals("RELOAD_HOME_LAUNCHER")) {
                // Only sets a flag. onResume reads it and, while it is set, skips the purchase
                // refresh, the permission re-initialisation and the dialog counting.
                reloadLauncher = true;

            } else
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_WALLPAPER_CHANGED)) {
                // Refresh main wallpaper
                checkWallpaper();
            } else
            if (action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals(Intent.ACTION_DATE_CHANGED)) {

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mWorkspace.onEventChanged();
                    }
                };
                // Time and date changes are not handled inline. The workspace update is posted to
                // mWallpaperHandler.
                mWallpaperHandler.post(runnable);
            } else if(intent.getAction().equals("RELOAD_LOCKED_APPS")) {
                // The locked-apps reload of the search view is queued only when the detector
                // exists.
                if(detector != null) {
                    mWallpaperHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            searchView.onReload();
                        }
                    });
                }
            }if (intent.getAction() != null && intent.getAction().equals("RELOAD_DEFAULT_WALLPAPER")) {
                // This test begins a second if chain, so it runs after the first chain for every
                // action. Only the default-wallpaper, open-animation and library actions match
                // from here on.
                mWallpaperHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWorkspace.changeWallpaper();
                    }
                });

            }
            else if (intent.getAction() != null && intent.getAction().equals("RELOAD_OPEN_APP_ANIM")) {
                mWallpaperHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reloadAnimationSetting();
                    }
                });

            }
            else if (action.equals("RELOAD_LIBRARY_DATA")) {
                // the App Library switch changed: the pages are bound again, with or without the library
                mWallpaperHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindWorkspace();
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {

        // isStartIntent marks the return from an app launch. The zoom-in animator is cancelled and
        // dropped, pending mAnimationHandler work is cleared, and the flag is reset, so this block
        // runs once until the flag is set again.
        if (isStartIntent) {
            if(zoomInHomeScreenAnimator != null) {
                zoomInHomeScreenAnimator.cancel();
            }
            zoomInHomeScreenAnimator = null;
            mAnimationHandler.removeCallbacksAndMessages(null);
            isStartIntent = false;

            // Without an animation controller, or with a reload pending, only the expanded image
            // is hidden. Otherwise the view in mWaitingForResume is animated back.
            if (mOpenAppAnimation == null || reloadLauncher) {
                if (mOpenAppAnimation != null) mOpenAppAnimation.hideExpandedImage();
            }  else if(mWaitingForResume != null){
                // The icon itself zooms back from here on: the expanded image has done its part.
                mOpenAppAnimation.hideExpandedImage();
                // When open/close animations are off, nothing animates and isExpanded is simply
                // cleared.
                if (ExpandedImageController.openCloseAnimEnabled) {
                    // The icon animates back only if the controller is still expanded, no expand
                    // animator is running, and an expanded image exists.
                    if (mOpenAppAnimation.isExpanded && (mOpenAppAnimation.expandAnimator == null || !mOpenAppAnimation.expandAnimator.isRunning()) && mOpenAppAnimation.expandedImage != null) {

                        // A collapse that is still running is cancelled before the expand
                        // animation starts.
                        if (mOpenAppAnimation.collapseAnimator != null && mOpenAppAnimation.collapseAnimator.isRunning())
                            mOpenAppAnimation.collapseAnimator.cancel();

                        // Locks on the controller object, so any other code synchronised on the
                        // same controller cannot touch its animators at the same time.
                        synchronized (mOpenAppAnimation) {
                            mWaitingForResume.bringToFront();
                            // The view is moved to the front and starts fully opaque at the
                            // animDamping scale, then grows back to 1.
                            mWaitingForResume.setScaleX(ExpandedImageController.animDamping);
                            mWaitingForResume.setScaleY(ExpandedImageController.animDamping);
                            mWaitingForResume.setAlpha(1f);

                            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
                            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
                            if (mOpenAppAnimation.expandAnimator != null && mOpenAppAnimation.expandAnimator.isRunning()) {
                                // do nothing
                            } else {
                                // A fresh animator scales the waiting view on both axes to 1 over
                                // expandedHeight milliseconds with a 1.5 deceleration curve.
                                // BubbleAnimationListener receives the controller and the view.
                                mOpenAppAnimation.expandAnimator = ObjectAnimator.ofPropertyValuesHolder(mWaitingForResume, scaleXHolder, scaleYHolder);
                                mOpenAppAnimation.expandAnimator.setDuration(ExpandedImageController.expandedHeight);
                                mOpenAppAnimation.expandAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
                                mOpenAppAnimation.expandAnimator.addListener(new BubbleAnimationListener(mOpenAppAnimation, mWaitingForResume));
                            }
                            mOpenAppAnimation.expandAnimator.start();
                        }
                        // Cleared so that a later resume does not replay the expand animation.
                        mOpenAppAnimation.isExpanded = false;
                    }
                } else mOpenAppAnimation.isExpanded = false;

            }
        } else mOpenAppAnimation.hideExpandedImage();

        // A local copy taken before super.onResume. The checks below use this copy, so a change to
        // the field during super.onResume does not affect them.
        boolean reloadLauncher = this.reloadLauncher;

        // Resets any scaling left on the drag layer, so the home screen shows at full size.
        if (mDragLayer != null) {
            mDragLayer.setScaleX(1f);
            mDragLayer.setScaleY(1f);
        }

        if (!this.reloadLauncher) {
            BillingDataSource billingDataSource = this.billingDataSource;
            // 12 * 60 * 60 * 1000 = 43,200,000 ms, which is 12 hours. Purchases are queried again
            // only if the last query is at least that old. For example, a query 13 hours ago
            // triggers a refresh, and one 2 hours ago does not.
            if(System.currentTimeMillis() - billingDataSource.lastQueryTime >= 12 * 60 * 60 * 1000) {
                billingDataSource.refreshPurchases();
            }
        }

        super.onResume();

        // Runs only when returning from onStop without a pending reload.
        if (onStop && !reloadLauncher) {


            // Each feature starts only if its permission was missing at onStop but is granted now.
            // For example, location denied at onStop leaves weatherPermissionGranted false. If
            // location is then granted in settings, INIT_WEATHER is sent here.
            if (!weatherPermissionGranted && PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {
                AppEventBus.getInstance().sendEvent("INIT_WEATHER");
            }

            if (!contactPermissionGranted && PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)  == PackageManager.PERMISSION_GRANTED ) {
                AppEventBus.getInstance().sendEvent("INIT_CONTACT");
            }

            if (!calendarPermissionGranted && PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_CALENDAR)   == PackageManager.PERMISSION_GRANTED ) {
                AppEventBus.getInstance().sendEvent("load_event_calendar");
            }

            if (!photosPermissionGranted && PermissionChecker.checkSelfPermission(this, MediaPermission.readImagesPermission) == PackageManager.PERMISSION_GRANTED) {
                checkWallpaper();
                AppEventBus.getInstance().sendEvent("load_event_photos");
            }

            // These two refresh events are sent on every resume after a stop, whatever the
            // permissions.
            AppEventBus.getInstance().sendEvent("ACTION_UPDATE_EVENT_CALENDAR");
            AppEventBus.getInstance().sendEvent("FORCE_LOAD_EVENT_CONTACT");

        }

        if (onPause) {
            if (!reloadLauncher) {
                if (onPause) {
                    // The resume counter is stored under the class name in the private "widget"
                    // preferences file and starts at 0.
                    String counterKey = HomeActivity.class.getName();
                    SharedPreferences prefs = getSharedPreferences("widget", Context.MODE_PRIVATE);
                    int count = prefs.getInt(counterKey, 0);

                    boolean showDialog = false;
                    // The suggest dialog is considered only when isShowDialog is set and the
                    // stored count is 0, 10, 20 and so on. Any dialog kept from before is
                    // dismissed first, so only one is open.
                    if (isShowDialog && (count == 0 || count % 10 == 0)) {
                        if (bottomDialog != null) {
                            bottomDialog.dismiss();
                        }
                        // Once RateHelper reports the app as rated, the suggest dialog is never
                        // shown.
                        if (!RateHelper.isRated(this)) {
                            showDialog = true;
                            try {
                                // Any exception while building or placing the dialog is dropped,
                                // so onResume carries on with the counter.
                                bottomDialog = SuggestDialogFactory.showDialog(this, false);
                                View btnClose = bottomDialog.findViewById(R.id.marginBottom);
                                if (btnClose != null) {
                                    btnClose.setVisibility(View.VISIBLE);
                                }
                                // The dialog window is pinned to the bottom of the screen.
                                WindowManager.LayoutParams params = bottomDialog.getWindow().getAttributes();
                                params.gravity = Gravity.BOTTOM;
                                bottomDialog.getWindow().setAttributes(params);
                            } catch (Exception e) {
                            }
                        }
                    }

                    // isShowDialog is consumed here, so the counter advances at most once per set
                    // flag. For example, a stored count of 9 becomes 10, and the next qualifying
                    // resume then shows the suggest dialog.
                    if (isShowDialog) {
                        isShowDialog = false;

                        int newCount = count + 1;
                        SharedPreferences.Editor editor = getSharedPreferences("widget", Context.MODE_PRIVATE).edit();
                        editor.putInt(counterKey, newCount);
                        editor.apply();

                        // When the suggest dialog was not shown, the new count decides between the
                        // upgrade prompt and the rate prompt.
                        if (!showDialog && newCount != 0) {

                            boolean isShowRate = false;
                            String prefName = "PREF_SCREEN_RECORDER";

                            // Matches new counts that are 5 short of a multiple of
                            // AdsUtils.maxAdCount, and only while ads are enabled. maxAdCount must
                            // not be zero, or this modulo throws ArithmeticException.
                            if (((newCount + 5) % AdsUtils.maxAdCount == 0 && AdsUtils.adsEnabled) ) {
                                SharedPreferences settings = getApplicationContext().getSharedPreferences(prefName, Context.MODE_MULTI_PROCESS);
                                // The premium popup is offered at most 5 times in total. The count
                                // is kept in a separate preferences file opened in multi-process
                                // mode.
                                int numShowPremium = settings.getInt("show_premium_popup_count", 0);

                                if (numShowPremium < 5) {
                                    // The upgrade dialog is built once and reused. Its close and
                                    // upgrade buttons get HomeClickListener codes 4 and 5.
                                    if (suggestUpgradeDialog == null) {
                                        int layoutId = R.layout.dialog_suggest_upgrade_layout;
                                        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
                                        suggestUpgradeDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
                                        suggestUpgradeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        suggestUpgradeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        suggestUpgradeDialog.setContentView(contentView);
                                        suggestUpgradeDialog.setCancelable(true);
                                        contentView.findViewById(R.id.btn_close).setOnClickListener(new HomeClickListener(this, 4));
                                        contentView.findViewById(R.id.btn_upgrade_now).setOnClickListener(new HomeClickListener(this, 5));
                                    }

                                    if (!suggestUpgradeDialog.isShowing()) {
                                        // The dialog is shown later through postWithSdkDelay, but
                                        // the popup count goes up now, when the show is scheduled.
                                        postWithSdkDelay(new DialogShowRunnable(this, 1));

                                        SharedPreferences.Editor editor1 = getApplicationContext().getSharedPreferences(prefName, Context.MODE_MULTI_PROCESS).edit();
                                        editor1.putInt("show_premium_popup_count", numShowPremium + 1);
                                        editor1.apply();
                                    }
                                }

                            } else {
                                // Only the local value is shifted by 3 before the test against 7.
                                // For example, a new count of 4 becomes 7, so
                                // RateHelper.shouldShowRate is asked, while a new count of 5
                                // becomes 8 and skips the rate prompt.
                                newCount += 3;
                                if (newCount % 7 == 0) {
                                    isShowRate = RateHelper.shouldShowRate(this);
                                }
                                if (isShowRate) {
                                    // The rate prompt appears only while a network connection is
                                    // active or connecting.
                                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                                    if (isConnected) {
                                        // The rate dialog is built on first use: full width,
                                        // bottom aligned, with a half-dimmed background. The star
                                        // views are kept in fields, and every button and star
                                        // shares rateClickListener.
                                        if (rateDialog == null) {
                                            AlertDialog.Builder rateDialogBuilder = new AlertDialog.Builder(this, R.style.FullDialogTheme);
                                            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_rate_layout, null);
                                            rateDialogBuilder.setView(contentView);

                                            rateDialog = rateDialogBuilder.create();
                                            Window window = rateDialog.getWindow();
                                            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                            window.setDimAmount(0.5f);
                                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                                            WindowManager.LayoutParams windowParams = window.getAttributes();
                                            windowParams.gravity = Gravity.BOTTOM;
                                            // The bottom slide animation is applied only on API
                                            // levels above 23.
                                            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                                windowParams.windowAnimations = R.style.DialogBottomAnimation;
                                            }
                                            window.setAttributes(windowParams);
                                            rateDialog.setCanceledOnTouchOutside(true);

                                            rateStar1 = contentView.findViewById(R.id.rate_star_1);
                                            rateStar2 = contentView.findViewById(R.id.rate_star_2);
                                            rateStar3 = contentView.findViewById(R.id.rate_star_3);
                                            rateStar4 = contentView.findViewById(R.id.rate_star_4);
                                            rateStar5 = contentView.findViewById(R.id.rate_star_5);


                                            contentView.findViewById(R.id.btnRate).setOnClickListener(rateClickListener);
                                            contentView.findViewById(R.id.btnFeedback).setOnClickListener(rateClickListener);
                                            contentView.findViewById(R.id.btnLater).setOnClickListener(rateClickListener);
                                            contentView.findViewById(R.id.btnDontShow).setOnClickListener(rateClickListener);

                                            rateStar1.setOnClickListener(rateClickListener);
                                            rateStar2.setOnClickListener(rateClickListener);
                                            rateStar3.setOnClickListener(rateClickListener);
                                            rateStar4.setOnClickListener(rateClickListener);
                                            rateStar5.setOnClickListener(rateClickListener);
                                        }
                                        // Each show starts from a clean state: rating 0, all stars
                                        // off, feedback hidden and rate visible. The dialog itself
                                        // appears after postWithSdkDelay with code 0.
                                        if (rateDialog != null && !rateDialog.isShowing()) {
                                            rating = 0;
                                            // Reset rating stars to OFF
                                            rateStar1.setImageResource(R.drawable.ic_star_off);
                                            rateStar2.setImageResource(R.drawable.ic_star_off);
                                            rateStar3.setImageResource(R.drawable.ic_star_off);
                                            rateStar4.setImageResource(R.drawable.ic_star_off);
                                            rateStar5.setImageResource(R.drawable.ic_star_off);
                                            rateStar2.getRootView().findViewById(R.id.btnFeedback).setVisibility(View.GONE);
                                            rateStar2.getRootView().findViewById(R.id.btnRate).setVisibility(View.VISIBLE);

                                            postWithSdkDelay(new DialogShowRunnable(this, 0));
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // Cleared so that the dialog logic runs again only after another onPause.
            onPause = false;
        }


        // Cleared at the end of every resume, so the permission re-initialisation above waits for
        // the next stop.
        onStop = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Snapshot of the four runtime permissions at stop time. The next onResume compares
        // against it to spot newly granted permissions.
        weatherPermissionGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        contactPermissionGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)==PackageManager.PERMISSION_GRANTED;
        calendarPermissionGranted = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_CALENDAR)==PackageManager.PERMISSION_GRANTED;
        photosPermissionGranted=PermissionChecker.checkSelfPermission(this, MediaPermission.readImagesPermission)==PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Delays the runnable by 10 ms on API 23 and below, and by 250 ms above that. new Handler()
     * binds to the calling thread's looper, so it must be called from a looper thread such as the
     * main thread.
     */
    public final void postWithSdkDelay(Runnable runnable) {
        int delay = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? 10 : 250;
        new Handler().postDelayed(runnable, delay);
    }

    /**
     * When the passcode screen is gone, the search detector sees every touch before normal
     * dispatch. Any exception is swallowed and the event is reported as handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (isPassCodeGone()) {
                if (detector != null) {
                    // Call the handleTouch method to process touch events
                    detector.handleTouch(event);
                }
            }

            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Filled when the rate dialog is first built, and null before that.
     */
    public AppCompatImageView rateStar1, rateStar2, rateStar3, rateStar4, rateStar5;

    /**
     * 0 means no star has been picked yet. Tapping star n sets it to n, from 1 to 5.
     */
    public int rating;
    public AlertDialog rateDialog;
    /**
     * Shared by the rate dialog's buttons and stars. The rating chosen with the stars decides what
     * the rate and feedback buttons do.
     */
    public View.OnClickListener rateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnRate:
                    // With a rating, the dialog closes, the store listing for this package opens
                    // in a new task without history, and the app is marked rated even if the
                    // launch failed. Without a rating, the star row pulses from 1.1 to 1 around
                    // its centre for 600 ms, played twice.
                    if (rating > 0) {
                        rateDialog.dismiss();
                        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + HomeActivity.this.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            HomeActivity.this.startActivity(goToMarket);
                        } catch (Exception e) {
                        }
                        RateHelper.markRated(HomeActivity.this);
                    } else {
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(600);
                        scaleAnimation.setRepeatCount(1);
                        rateDialog.findViewById(R.id.stars_layout).startAnimation(scaleAnimation);

                    }
                    break;
                case R.id.btnFeedback:
                    // Feedback with no rating pulses the stars. Ratings 1 to 3 close the dialog,
                    // mark the app rated and show a thank-you toast. Ratings 4 and 5 do nothing
                    // here, since those ratings hide this button.
                    if (rating == 0) {
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(600);
                        scaleAnimation.setRepeatCount(1);
                        rateDialog.findViewById(R.id.stars_layout).startAnimation(scaleAnimation);
                    }else
                    if (rating <= 3) {
                        rateDialog.dismiss();
                        RateHelper.markRated(HomeActivity.this);
                        Toast.makeText(HomeActivity.this, R.string.feedback_content, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btnLater:
                    //Remind me later
                    rateDialog.dismiss();
                    break;
                case R.id.btnDontShow:
                    //Don't show this dialog again
                    rateDialog.dismiss();
                    // Marks the app rated, which also stops the suggest dialog in onResume.
                    RateHelper.markRated(HomeActivity.this);
                    break;
                case R.id.btnClose:
                    //Close this dialog
                    rateDialog.dismiss();
                    break;
                case R.id.rate_star_1:
                    // Star n lights stars 1 to n and dims the rest. Ratings 1 to 3 show feedback
                    // and hide rate. For example, tapping star 2 sets rating 2 and switches the
                    // dialog to feedback.
                    rateStar1.setImageResource(R.drawable.ic_star_on);
                    rateStar2.setImageResource(R.drawable.ic_star_off);
                    rateStar3.setImageResource(R.drawable.ic_star_off);
                    rateStar4.setImageResource(R.drawable.ic_star_off);
                    rateStar5.setImageResource(R.drawable.ic_star_off);

                    view.getRootView().findViewById(R.id.btnFeedback).setVisibility(View.VISIBLE);
                    view.getRootView().findViewById(R.id.btnRate).setVisibility(View.GONE);
                    rating = 1;
                    break;
                case R.id.rate_star_2:
                    rateStar1.setImageResource(R.drawable.ic_star_on);
                    rateStar2.setImageResource(R.drawable.ic_star_on);
                    rateStar3.setImageResource(R.drawable.ic_star_off);
                    rateStar4.setImageResource(R.drawable.ic_star_off);
                    rateStar5.setImageResource(R.drawable.ic_star_off);

                    view.getRootView().findViewById(R.id.btnFeedback).setVisibility(View.VISIBLE);
                    view.getRootView().findViewById(R.id.btnRate).setVisibility(View.GONE);
                    rating = 2;
                    break;
                case R.id.rate_star_3:
                    rateStar1.setImageResource(R.drawable.ic_star_on);
                    rateStar2.setImageResource(R.drawable.ic_star_on);
                    rateStar3.setImageResource(R.drawable.ic_star_on);
                    rateStar4.setImageResource(R.drawable.ic_star_off);
                    rateStar5.setImageResource(R.drawable.ic_star_off);

                    view.getRootView().findViewById(R.id.btnFeedback).setVisibility(View.VISIBLE);
                    view.getRootView().findViewById(R.id.btnRate).setVisibility(View.GONE);
                    rating = 3;
                    break;
                case R.id.rate_star_4:
                    rateStar1.setImageResource(R.drawable.ic_star_on);
                    rateStar2.setImageResource(R.drawable.ic_star_on);
                    rateStar3.setImageResource(R.drawable.ic_star_on);
                    rateStar4.setImageResource(R.drawable.ic_star_on);
                    rateStar5.setImageResource(R.drawable.ic_star_off);

                    view.getRootView().findViewById(R.id.btnFeedback).setVisibility(View.GONE);
                    // Ratings 4 and 5 swap the buttons back, so rate is shown and feedback is
                    // hidden.
                    view.getRootView().findViewById(R.id.btnRate).setVisibility(View.VISIBLE);
                    rating = 4;
                    break;
                case R.id.rate_star_5:
                    rateStar1.setImageResource(R.drawable.ic_star_on);
                    rateStar2.setImageResource(R.drawable.ic_star_on);
                    rateStar3.setImageResource(R.drawable.ic_star_on);
                    rateStar4.setImageResource(R.drawable.ic_star_on);
                    rateStar5.setImageResource(R.drawable.ic_star_on);

                    view.getRootView().findViewById(R.id.btnFeedback).setVisibility(View.GONE);
                    view.getRootView().findViewById(R.id.btnRate).setVisibility(View.VISIBLE);
                    rating = 5;
                    break;
            }
        }
    };

    /**
     * Kept so that an open suggest dialog can be dismissed before a new one is shown.
     */
    public Dialog bottomDialog;
    /**
     * Built lazily in onResume and reused on later resumes.
     */
    public Dialog suggestUpgradeDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 190: location settings request
        if (requestCode == WeatherHelper.REQUEST_LOCATION && resultCode == RESULT_OK) {
            // SHOW_LAYOUT_WEATHER goes out after 200 ms, well before INIT_WEATHER at 2000 ms, so
            // the layout event always comes first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppEventBus.getInstance().sendEvent("INIT_WEATHER");
                }
            }, 2000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppEventBus.getInstance().sendEvent("SHOW_LAYOUT_WEATHER");
                }
            }, 200);
        // 191: speech input request
        } else if (requestCode == 191 && resultCode == RESULT_OK) {
            // The first recognizer result is used as the search query, and only while the search
            // view is visible.
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!result.isEmpty() && searchView.getVisibility() == View.VISIBLE) {
                searchView.setSearchQuery(result.get(0));
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back is consumed step by step: first the passcode screen, then the tutorial. Only when
        // neither is visible does it close search, send the ACTION_COLLLAPERD broadcast and fall
        // through to the base class.
        if (passCodeScreen != null && passCodeScreen.getVisibility() == View.VISIBLE) {
            passCodeScreen.hide();
            return;
        }

        if (mHelpView != null && mHelpView.getVisibility() == View.VISIBLE) {
            mHelpView.hideTutorial();
            return;
        }

        closeSearchView();
        sendBroadcast(new Intent("ACTION_COLLLAPERD"));
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();


        // Set after super.onPause. onResume reads it to run the resume counter and dialog logic
        // once, then clears it.
        onPause = true;
    }
    /**
     * Filled in onStop and false before the first stop, so the first resume after a stop sends the
     * event for every permission already granted.
     */
    public boolean weatherPermissionGranted, contactPermissionGranted, calendarPermissionGranted, photosPermissionGranted;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For the contact and photo requests, the event is sent at once when granted, and
        // otherwise after 500 ms anyway. The calendar request sends its event only when granted.
        // The location request first needs a granted first result and then checks the permission
        // again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 124: calendar, 202: contacts, 21: photos, 20: location
        if (requestCode == 124
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            AppEventBus.getInstance().sendEvent("load_event_calendar");
        } else if (requestCode == 202) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                AppEventBus.getInstance().sendEvent("INIT_CONTACT");
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppEventBus.getInstance().sendEvent("INIT_CONTACT");
                    }
                }, 500);

            }
        } else if (requestCode == 21) {
            if (PermissionChecker.checkSelfPermission(this, MediaPermission.readImagesPermission) ==  PackageManager.PERMISSION_GRANTED) {
                checkWallpaper();
                AppEventBus.getInstance().sendEvent("load_event_photos");
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppEventBus.getInstance().sendEvent("load_event_photos");
                    }
                }, 500);
            }

        } else if (requestCode == 20) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted
                if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    AppEventBus.getInstance().sendEvent("INIT_WEATHER");
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppEventBus.getInstance().sendEvent("INIT_WEATHER");
                        }
                    }, 500);

                }
            }
        }


    }

    @Override
    public void onStart() {
        // Restored before super.onStart, so the static reference is set again whenever the
        // activity starts.
        instance = this;
        super.onStart();


    }
}
