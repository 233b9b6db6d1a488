/*
 * Shows the splash screen. A one-time intro animation plays while an interstitial ad is requested.
 * Meanwhile a background task picks the current wallpaper list and page, then waits until the ad
 * loads, fails or a time limit passes. The wait polls the inherited interstitialAd and adFailed
 * fields, which the ad load callbacks write. When the task ends, onPostExecute may request a fresh
 * ad and calls startLoadTask, which either runs the inherited permission task or shows onboarding.
 * onPause and onResume use the inherited destroyed flag so that coming back to the screen resumes
 * whichever step was still pending.
 */
package com.welrovan.ioslauncher.activity;

import app.ads.AdsUtils;
import app.ads.AlphaPropertyHolder;
import app.ads.ScreenRecorderPrefs;
import app.ads.WidgetIconUtils;
import app.launcher.handlers.OnboardingActivity;
import app.launcher.handlers.SplashAdLoadListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.ioslauncher.billing.BillingDataSource;
import com.smarttool.iphonelauncher.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SplashActivity extends OnboardingActivity {
    public LoadTask loadTask;
    public ImageView topFlash;
    public TextView securityContent;
    public View securityLabel;
    /**
     * Counts milliseconds of sleep in the wait loop, in steps of 100; onPostExecute resets it to
     * 0.
     */
    public int progress = 0;
    public boolean adsDisabled = false;
    /**
     * Upper bound for progress in ms. It is 7000 with ads enabled, and onCreate lowers it to 1000
     * otherwise, so the wait makes at most 70 or 10 polls.
     */
    public int maxWait = 7000;
    /**
     * Together with an ad that is already loaded, this makes loadAppOpenAd request a replacement;
     * it is cleared when that request starts.
     */
    public boolean reloadAd = false;
    /**
     * Set once LoadTask has finished, so onResume knows whether to rerun the ad and permission
     * steps.
     */
    public boolean loadFinished = false;

    /**
     * A non-null permissionTask is kept, so the permission task starts at most once even though
     * both onPostExecute and onResume call this. When permissions are not needed, onboarding is
     * shown directly.
     */
    public void startLoadTask() {
        if(permissionsNeeded) {
            if (permissionTask == null) {
                permissionTask = new OnboardingActivity.PermissionLoadTask();
                permissionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        } else {
            showOnboarding();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_splash);
        AdsUtils.adCounter = 0;

        topFlash = findViewById(R.id.img_top_flash);
        securityContent = findViewById(R.id.lbl_scurity_content);
        securityLabel = findViewById(R.id.lbl_security);
        securityContent.setVisibility(View.GONE);

        // Builds and starts the intro just before topFlash is first drawn; the listener removes
        // itself, so it runs only once.
        topFlash.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // 45 dp converted to pixels; the label and content slide up from this
                        // distance. At density 2.0 it is 90.
                        int offset = (int)(45 * getResources().getDisplayMetrics().density);
                        // The views start invisible, so nothing shows before the animators take
                        // over.
                        topFlash.setAlpha(0.0f);
                        securityLabel.setAlpha(0.0f);
                        securityLabel.setTranslationY(50.0f);
                        securityContent.setAlpha(0.0f);
                        securityContent.setTranslationY(50.0f);

                        AnimatorSet introAnimator = new AnimatorSet();

                        Animator imageFlashAnimator = ObjectAnimator.ofPropertyValuesHolder(topFlash, AlphaPropertyHolder.alphaHolder(0.0f, 1.0f)).setDuration(700L);
                        imageFlashAnimator.setInterpolator(new LinearInterpolator());
                        imageFlashAnimator.setStartDelay(100);

                        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
                        Animator labelFadeIn = ObjectAnimator.ofPropertyValuesHolder(securityLabel, AlphaPropertyHolder.alphaHolder(0.0f, 1.0f));
                        Animator labelSlideUp = ObjectAnimator.ofPropertyValuesHolder(securityLabel, PropertyValuesHolder.ofFloat("translationY", offset, 0));
                        AnimatorSet labelAnimator = new AnimatorSet();
                        labelAnimator.setInterpolator(decelerateInterpolator);
                        labelAnimator.playTogether(labelFadeIn, labelSlideUp);
                        labelAnimator.setStartDelay(200);
                        labelAnimator.setDuration(700L);

                        DecelerateInterpolator contentInterpolator = new DecelerateInterpolator();
                        Animator contentFadeIn = ObjectAnimator.ofPropertyValuesHolder(securityContent, AlphaPropertyHolder.alphaHolder(0.0f, 1.0f));
                        Animator contentSlideUp = ObjectAnimator.ofPropertyValuesHolder(securityContent, PropertyValuesHolder.ofFloat("translationY", offset, 0));
                        AnimatorSet contentAnimator = new AnimatorSet();
                        contentAnimator.setInterpolator(contentInterpolator);
                        contentAnimator.playTogether(contentFadeIn, contentSlideUp);
                        contentAnimator.setStartDelay(200);
                        contentAnimator.setDuration(700L);
                        // All three start together: the flash ends at 800 ms (100 delay + 700),
                        // the label and content at 900 ms (200 + 700).
                        introAnimator.playTogether(imageFlashAnimator, labelAnimator, contentAnimator);
                        introAnimator.start();
                        topFlash.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Returning true lets the current frame draw.
                        return true;
                    }

                });
        adsEnabled = AdsUtils.isAdsEnabled(this);
        boolean showAdsTwice = ScreenRecorderPrefs.getBooleanPrefTrue(this, "show_ads_2_times");
        AdsUtils.adsEnabled = adsEnabled;
        // Permissions are skipped when the intent carries any of these six extras set to true; for
        // example, wallpaper=true gives false. Otherwise, and also for a null intent, the value
        // follows adsEnabled.
        permissionsNeeded = getIntent() != null && getIntent().getBooleanExtra("library_setting", false) || getIntent() != null && getIntent().getBooleanExtra("change_name_icon", false) || getIntent() != null && getIntent().getBooleanExtra("hidden_app_setting", false) || getIntent() != null && getIntent().getBooleanExtra("wallpaper", false) || getIntent() != null && getIntent().getBooleanExtra("home_screen_setting", false) || getIntent() != null && getIntent().getBooleanExtra("daily_weather_extra", false) ? false : adsEnabled;
        // The show_ads_2_times preference must also be true.
        permissionsNeeded = showAdsTwice && permissionsNeeded;
        if (adsEnabled) {
            try {
                AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                // Both fields are cleared before the request, so the wait loop in LoadTask sees
                // only this load's outcome. The listener is given this activity.
                interstitialAd = null;
                adFailed = false;
                InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new SplashAdLoadListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            maxWait = 1000;
        }

        loadTask = new LoadTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class LoadTask extends AsyncTask<String, Integer, String> {

        LoadTask() {
        }

        @Override
        public String doInBackground(String... params) {
            // The saved wallpaper name is looked up in both lists to choose which array is shown
            // and which page starts selected.
            pendingAction = WidgetIconUtils.getWallpaperName(SplashActivity.this);
            boolean isExtraWallpaper = false;
            for (String wallpaperName: OnboardingActivity.extraWallpapers){
                if (pendingAction.equals(wallpaperName)){
                    isExtraWallpaper = true;
                    break;
                }
            }

            // For an extra wallpaper, the list shown is the extras followed by the defaults, and
            // currentPage is the first match in that combined order. Example: three extras, five
            // defaults and a name equal to defaults[1] give an 8-entry array and currentPage 4. A
            // match only overwrites currentPage while it is 0, so a nonzero page set earlier is
            // kept.
            if (isExtraWallpaper) {
                currentWallpapers = new String[OnboardingActivity.extraWallpapers.length + OnboardingActivity.defaultWallpapers.length];
                for (int i=0; i<OnboardingActivity.extraWallpapers.length; i++) {
                    currentWallpapers[i] = OnboardingActivity.extraWallpapers[i];
                    if (currentPage == 0 && OnboardingActivity.extraWallpapers[i].equals(pendingAction)) {
                        currentPage = i;
                    }
                }
                for (int i=0; i<OnboardingActivity.defaultWallpapers.length; i++) {
                    currentWallpapers[i + OnboardingActivity.extraWallpapers.length] = OnboardingActivity.defaultWallpapers[i];
                    if (currentPage == 0 && OnboardingActivity.defaultWallpapers[i].equals(pendingAction)) {
                        currentPage = i + OnboardingActivity.extraWallpapers.length;
                    }
                }
            } else {
                // Otherwise the shared defaults array is used as is, not copied.
                currentWallpapers = OnboardingActivity.defaultWallpapers;
                for (int i=0; i<currentWallpapers.length; i++) {
                    if (currentPage == 0 && currentWallpapers[i].equals(pendingAction)) {
                        currentPage = i;
                        break;
                    }
                }
            }

            // Wait until the ad has loaded or failed, or the time limit is reached
            while (interstitialAd == null && !adFailed) {
                // progress counts 100 ms sleeps, not real elapsed time, so 7000 allows at most 70
                // steps. An interrupt from cancel(true) (the activity is gone) ends the task here,
                // without billing setup.
                if (progress >= maxWait) {
                    // Time is up, so the task proceeds even though no ad arrived.
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
                progress += 100;
                publishProgress(progress);
            }
            // Billing is set up on this background thread once the wait ends, whether it ended
            // through an ad, a failure or the timeout.
            BillingDataSource.initialize(SplashActivity.this);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            progress = 0;
            loadFinished = true;
            // Proceeds when no ad has loaded, or when adsDisabled is false.
            if (interstitialAd == null || !adsDisabled) {
                loadAppOpenAd();
                startLoadTask();
            }
            super.onPostExecute(result);
        }
    }

    public final void loadAppOpenAd(){
        // Requests a new ad only when permissions are needed and either the loaded ad is marked
        // for reload or the last load failed. Clearing interstitialAd and adFailed first leaves
        // the two callbacks as the only writers of the result.
        if (permissionsNeeded && (interstitialAd != null && reloadAd || interstitialAd == null && adFailed)) {
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            interstitialAd = null;
            adFailed = false;
            reloadAd = false;
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(Object o) {
                    interstitialAd = (InterstitialAd) o;
                    adFailed = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    interstitialAd = null;
                    adFailed = true;
                }
            });
        }
    }

    @Override
    public void onDestroy(){
        // onCreate always assigns loadTask, so it is non-null here.
        loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records that the screen has left the foreground; onResume acts only after this.
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (destroyed) {
            destroyed = false;
            // If loading has finished but permissions were not shown, the ad and permission steps
            // run again. Otherwise, with the wallpaper ready and no navigation yet, the next
            // screen is launched.
            if (loadFinished && !permissionsShown) {
                loadAppOpenAd();
                startLoadTask();
            } else if (wallpaperReady && !navigated) {
                launchNextScreen();
            }
        }
    }
}
