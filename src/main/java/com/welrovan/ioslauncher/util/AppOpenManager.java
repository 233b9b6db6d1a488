/*
 * Shows an app open ad from the Google Mobile Ads library when the process returns to the
 * foreground, and keeps one loaded for that purpose. The constructor registers the instance for
 * activity callbacks, which keep currentActivity pointing at the latest started activity, and for
 * process callbacks, whose onStart decides whether to show. loadAd, its callbacks and onStart
 * share appOpenAd, loadTime and the isLoadingAd and isShowingAd flags.
 */
package com.welrovan.ioslauncher.util;

import app.ads.AdsUtils;
import app.ads.AppOpenAdCallback;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.welrovan.ioslauncher.MyApplication;
import com.welrovan.ioslauncher.activity.ActivityGoPremium;
import com.welrovan.ioslauncher.activity.HomeActivity;
import com.welrovan.ioslauncher.activity.MainSettingActivity;
import com.welrovan.ioslauncher.activity.SplashActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd = null;
    public boolean isShowingAd = false;
    public boolean isLoadingAd = false;
    public Activity currentActivity;
    public long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Runs when the whole app comes to the foreground. A show needs no open quit dialog, a current
     * activity other than SplashActivity, HomeActivity or ActivityGoPremium, ads enabled, no ad on
     * screen, a usable ad and no interstitial flagged. A missing or expired ad starts a load
     * instead, so it can be shown on a later foreground.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        // Nothing is shown while MainSettingActivity.quitDialog is on screen.
        if (this.currentActivity instanceof MainSettingActivity) {
            MainSettingActivity mainSetting = ((MainSettingActivity) currentActivity);
            Dialog dialog = mainSetting.quitDialog;
            if (dialog != null && dialog.isShowing()){
                return;
            }
        }
        if (!(this.currentActivity instanceof SplashActivity) && !(this.currentActivity instanceof HomeActivity) && !(this.currentActivity instanceof ActivityGoPremium) &&
                AdsUtils.adsEnabled) {
            try {
                // Blocks the calling thread for 40 ms before the checks; an interruption is
                // ignored and the checks still run.
                Thread.sleep(40);
            } catch (InterruptedException unused) {

            }
            if (this.isShowingAd || this.currentActivity == null) {
                return;
            }
            if (!isAdAvailable()) {
                loadAd(this.currentActivity);
                return;
            }

            if (!AdsUtils.showingInterstitial) {
                this.appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
                AdsUtils.adCounter = 1;
                // isShowingAd is set before show so that onActivityStarted keeps currentActivity
                // on the activity recorded before the ad appeared.
                this.isShowingAd = true;

                this.appOpenAd.show(this.currentActivity);
            }
        }
    }

    /**
     * Starts an asynchronous load unless one is already running, a usable ad is already held, or
     * context is null. isLoadingAd stays true until either callback runs, so repeated foreground
     * events do not stack requests.
     */
    public void loadAd(Context context) {
        if (this.isLoadingAd || isAdAvailable() || context == null) {
            return;
        }
        this.isLoadingAd = true;
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        try {
            AppOpenAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, 1,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            AppOpenManager.this.isLoadingAd = false;
                        }

                        @Override
                        public void onAdLoaded(Object obj) {
                            AppOpenManager.this.appOpenAd = (AppOpenAd) obj;
                            AppOpenManager.this.isLoadingAd = false;
                            // Stamping loadTime starts the four-hour window checked by
                            // isAdAvailable.
                            AppOpenManager.this.loadTime = new Date().getTime();
                        }
                    });
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * The remaining process callbacks only delegate to the interface's empty defaults.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * A held ad counts only for four hours after loading; after that this returns false, so loadAd
     * proceeds and onStart loads a new ad instead of showing the old one.
     */
    public boolean isAdAvailable() {
        return this.appOpenAd != null && wasLoadedWithinHours(4L);
    }

    // Hours are converted to milliseconds
    public final boolean wasLoadedWithinHours(long hours) {
        // Example: hours = 4 gives 4 × 3,600,000 = 14,400,000 ms, so an ad loaded that long ago or
        // longer is too old.
        return new Date().getTime() - this.loadTime < hours * DateUtils.HOUR_IN_MILLIS;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the interstitial flag that onStart checks before showing.
        AdsUtils.showingInterstitial = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, activities started meanwhile do not replace currentActivity.
        if (!this.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
