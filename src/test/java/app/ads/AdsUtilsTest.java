/*
 * Robolectric tests of AdsUtils covering the preload, the interstitial show paths, native ad
 * loading and filling, and banner display. AdsUtils keeps its flags, ad and counter in statics
 * shared by every test, so setUp resets them. Loads get no fill here, so the main looper must be
 * idled before failure callbacks arrive.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.smarttool.iphonelauncher.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts with ads on, no interstitial and a zero counter, whatever an earlier
        // test left behind.
        AdsUtils.adsEnabled = true;
        AdsUtils.interstitialAd = null;
        AdsUtils.adCounter = 0;
    }

    @Test
    public void preloadFollowsTheAdsPreferenceAndRecordsNoFill() {
        new AdsUtils(context);
        // Right after construction the load has not failed yet; the no-fill result arrives only
        // when the main looper runs.
        assertFalse(AdsUtils.loadFailed);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdsUtils.loadFailed);

        AdsUtils.setAdsEnabled(context, false);
        // loadFailed is cleared by hand so the next check shows that a disabled preload never sets
        // it.
        AdsUtils.loadFailed = false;
        new AdsUtils(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdsUtils.adsEnabled);
        // After setAdsEnabled(false), both the static flag and isAdsEnabled report off.
        assertFalse(AdsUtils.isAdsEnabled(context));
        assertFalse(AdsUtils.loadFailed);
    }

    @Test
    public void showInterstitialWithoutAdTellsTheListenerAtOnceCountsAndReloadsAfterAFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] dismissed = new int[1];
        AdsUtils.loadFailed = true;
        // With no ad loaded, the listener runs before showInterstitial returns, the counter goes
        // to 1, and the earlier failure is cleared for a reload.
        AdsUtils.showInterstitial(activity, () -> dismissed[0]++);
        assertEquals(1, dismissed[0]);
        assertEquals(1, AdsUtils.adCounter);
        assertFalse(AdsUtils.loadFailed);

        AdsUtils.adsEnabled = false;
        // With ads off the listener is not called and the counter stays at 1.
        AdsUtils.showInterstitial(activity, () -> dismissed[0]++);
        assertEquals(1, dismissed[0]);
        assertEquals(1, AdsUtils.adCounter);
    }

    @Test
    public void anInterstitialThatFailsToShowStillTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An interstitial whose show at once reports a failure through the callback that AdsUtils
        // registered on it.
        AdsUtils.interstitialAd = new InterstitialAd() {
            FullScreenContentCallback callback;
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
            public void show(Activity activity) { callback.onAdFailedToShowFullScreenContent(new AdError(0, "not ready", "test")); }
        };
        int[] dismissed = new int[1];
        AdsUtils.showInterstitial(activity, () -> dismissed[0]++);
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void nativeAdHidesItsContainerWithAdsOffAndLogsNoFillWithAdsOn() {
        FrameLayout container = new FrameLayout(context);
        AdsUtils.adsEnabled = false;
        // With ads off, loadNativeAd hides the container.
        AdsUtils.loadNativeAd(context, container, container, "unit");
        assertEquals(View.GONE, container.getVisibility());

        AdsUtils.adsEnabled = true;
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.out is swapped for a buffer to catch the failure log, and the finally block
        // restores it even if the load throws.
        System.setOut(new PrintStream(log, true));
        try {
            AdsUtils.loadNativeAd(context, container, container, "unit");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("Native ad load failed"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void populateNativeAdViewCollapsesMissingAssetsAndFillsTheRest() {
        // Inflates the app's real native ad layout so the asset view ids exist.
        NativeAdView view = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.native_ad_view, null);
        // The ad mixes null, empty and filled assets so that each branch of populateNativeAdView
        // runs.
        AdsUtils.populateNativeAdView(new NativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return null; }
            public String getCallToAction() { return "Install"; }
            public NativeAd.Image getIcon() { return null; }
            public String getPrice() { return ""; }
            public String getStore() { return "Store"; }
            public Double getStarRating() { return 4.5; }
            public String getAdvertiser() { return null; }
            public Object getMediaContent() { return new p5.NativeMediaContent(); }
        }, view);
        assertEquals("Headline", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        // A null body, like the null icon below, collapses to GONE.
        assertEquals(View.GONE, view.findViewById(R.id.ad_body).getVisibility());
        assertEquals("Install", ((Button) view.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.ad_app_icon).getVisibility());
        // An empty price collapses too, while a non-empty store stays visible.
        assertEquals(View.GONE, view.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_store).getVisibility());
        assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.ad_stars)).getRating(), 0.01f);
        // A null advertiser becomes INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_advertiser).getVisibility());
        // A weight sum of 0 makes LinearLayout total its children's weights itself.
        assertEquals(0f, ((LinearLayout) view.findViewById(R.id.content_ads)).getWeightSum(), 0f);
    }

    @Test
    public void aLoadedBannerReplacesTheContainersContent() {
        FrameLayout container = new FrameLayout(context);
        container.addView(new View(context));
        container.setVisibility(View.GONE);
        AdView adView = new AdView(context);
        // onAdLoaded swaps the old child for the banner and shows the hidden container.
        new BannerAdListener(container, adView).onAdLoaded();
        assertEquals(1, container.getChildCount());
        assertSame(adView, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
