/*
 * Robolectric tests of the pull-down search panel on the home screen. setUp installs two fake
 * apps, serves sample contacts with read permission granted, writes the ShowTutorial flag and
 * starts HomeActivity, whose searchView is the panel under test. pull sends a synthetic drag and
 * idles a second for animations. assertOpen checks the panel's state together with its own
 * visibility and that of the blur layer. Tests type queries, click results, feed voice and billing
 * callbacks and broadcasts, and inspect the panel or the intents it starts.
 */
package com.welrovan.ioslauncher.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.launcher3.LauncherModelTest;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.activity.HomeActivity;
import com.welrovan.ioslauncher.widget.FragmentWidgetTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.ads.AppListStorage;
import model.LockedApp;

@RunWith(RobolectricTestRunner.class)
public class SearchFullScreenDialogTest {
    private Application app;
    private ComponentName mail;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private SearchFullScreenDialog search;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The mail component is kept to compare against the activity a result click starts, and to
        // build a locked-app entry.
        mail = LauncherModelTest.installApp(app, "com.example.mail", ApplicationInfo.CATEGORY_PRODUCTIVITY);
        LauncherModelTest.installApp(app, "com.example.maps", ApplicationInfo.CATEGORY_MAPS);
        // Only the contacts authority is served here; its query returns the two sample contacts.
        Robolectric.setupContentProvider(FragmentWidgetTest.Samples.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Written with commit before the activity is built, so the flag is in place when the
        // activity reads its preferences.
        app.getSharedPreferences("app", 0).edit().putBoolean("ShowTutorial", false).commit();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        search = home.searchView;
    }

    /**
     * Destroying the controller runs onDestroy for every test, including ones that fail midway.
     */
    @After
    public void tearDown() {
        // onDestroy takes the billing listener off the shared BillingDataSource
        controller.destroy();
    }

    /**
     * idleFor advances the looper clock, so delayed posts and animations up to ms run; idle(0)
     * runs only what is due now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A pull down to toY; the finger rests upMs before it lifts. */
    private void pull(float toY, long upMs) {
        // The finger goes down at y 100, moves to 130 at 20 ms and to toY at 40 ms. It then sits
        // at toY, with a last move one millisecond before the lift at 40 + upMs. With upMs 1000
        // the lift follows a long pause, while with upMs 10 the jump to toY lies within about 10
        // ms of it.
        long t = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 130, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, toY, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 39 + upMs, MotionEvent.ACTION_MOVE, 100, toY, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 + upMs, MotionEvent.ACTION_UP, 100, toY, 0));
        idle(1000);
    }

    private void assertOpen(boolean open) {
        // These tests read state 2 as open and 4 as closed.
        assertEquals(open ? 2 : 4, search.state);
        assertEquals(open ? View.VISIBLE : View.GONE, search.getVisibility());
        assertEquals(open ? View.VISIBLE : View.GONE, home.blurScreenLayout.getVisibility());
    }

    private ArrayList<CharSequence> appResults() {
        ArrayList<CharSequence> titles = new ArrayList<>();
        // Each result view's content description is its component class, for example
        // "com.example.mail.Main".
        for (int i = 0; i < search.appsView.getChildCount(); i++) titles.add(search.appsView.getChildAt(i).getContentDescription());
        return titles;
    }

    @Test
    public void pullDownShowsSearchWithAnAppAndAContactForATypedQuery() {
        // A 300-pixel pull held for a second opens the panel. The blur layer ends fully opaque,
        // and the suggestions title shows before any typing.
        pull(400, 1000);
        assertOpen(true);
        assertEquals(1f, home.blurScreenLayout.getAlpha(), 0.01f);
        assertEquals(app.getString(R.string.search_suggestions), ((TextView) search.findViewById(R.id.search_apps_title)).getText());

        // The uppercase "MAIL" still finds only the mail app, and clicking that result starts its
        // component.
        search.searchEditText.setText("MAIL");
        assertEquals(Arrays.asList((CharSequence) "com.example.mail.Main"), appResults());
        search.appsView.getChildAt(0).performClick();
        assertEquals(mail, shadowOf(app).getNextStartedActivity().getComponent());

        // A lowercase prefix of one sample name matches a single contact, whose row shows its
        // initials.
        search.searchEditText.setText("ann");
        View row = search.contactsView.getChildAt(0);
        assertEquals(1, search.contactsView.getChildCount());
        assertEquals("AL", ((TextView) row.findViewById(R.id.contact_initials)).getText().toString());
        // A dialer with an ACTION_DIAL filter for the tel scheme is registered so the click can
        // resolve; the intent then carries the contact's number.
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        row.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:555-0101", started.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resultsWithLongNamesStayWithinTheGrid() {
        for (int i = 0; i < 5; i++) LauncherModelTest.installApp(app, "com.example.an.application.with.a.very.long.name" + i, 0);
        pull(400, 1000);
        search.searchEditText.setText("long");
        idle(100);
        assertEquals(5, appResults().size());
        for (int i = 0; i < 5; i++) {
            View icon = search.appsView.getChildAt(i);
            assertTrue(icon.getLeft() >= 0 && icon.getRight() <= search.appsView.getWidth() && icon.getWidth() > 0);
        }
    }

    @Test
    public void aBlurAfterTheWallpaperFallbackLeavesTheWallpaperResourceIntact() throws Exception {
        // With defaultBitmap null, the blur update falls back to another background, and the field
        // is then restored. A new 100 by 200 bitmap is blurred next; its background arrives later,
        // so the loop polls up to 200 times at 20 ms. Finally the drawable for
        // defaultWallpaperResId must not be recycled.
        Bitmap wallpaper = home.defaultBitmap;
        home.defaultBitmap = null;
        home.blurScreenLayout.updateBackground(null, null);
        home.defaultBitmap = wallpaper;
        Drawable fallback = home.blurScreenLayout.getBackground();
        home.blurScreenLayout.updateBackground(null, Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && home.blurScreenLayout.getBackground() == fallback; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertNotSame(fallback, home.blurScreenLayout.getBackground());
        assertFalse(((BitmapDrawable) app.getResources().getDrawable(home.defaultWallpaperResId)).getBitmap().isRecycled());
    }

    @Test
    public void aShortReleaseBackTheBroadcastAndCancelEachClose() {
        // A 35-pixel pull held for a second leaves the panel closed.
        pull(135, 1000);
        assertOpen(false);

        // A page indicator click opens the panel. Back then closes it and clears the typed query.
        home.findViewById(R.id.page_indicator).performClick();
        idle(1000);
        assertOpen(true);
        search.searchEditText.setText("mail");
        home.onBackPressed();
        idle(1000);
        assertOpen(false);
        assertEquals("", search.searchEditText.getText().toString());

        pull(400, 1000);
        // The close_searchview_action broadcast closes an open panel, and so does the
        // search_cancel button.
        app.sendBroadcast(new Intent("com.smarttool.iphonelauncher.close_searchview_action"));
        idle(1000);
        assertOpen(false);

        pull(400, 1000);
        search.findViewById(R.id.search_cancel).performClick();
        idle(1000);
        assertOpen(false);
    }

    @Test
    public void aFlingOpensWhereASlowReleaseOfTheSameLengthCloses() {
        // The same 60-pixel pull closes with a one-second rest but opens when released 10 ms after
        // the jump.
        pull(160, 1000);
        assertOpen(false);
        pull(160, 10);
        assertOpen(true);
    }

    @Test
    public void nothingOpensOverTheHelpScreen() {
        // While mHelpView is visible, even a full pull leaves the panel closed.
        home.mHelpView.setVisibility(View.VISIBLE);
        pull(400, 1000);
        assertOpen(false);
    }

    @Test
    public void voiceResultFillsTheQueryAndLockedAppsLeaveTheResults() {
        pull(400, 1000);
        // The voice button starts ACTION_RECOGNIZE_SPEECH for a result. Of the two candidates
        // returned, the first fills the query and finds one app.
        search.findViewById(R.id.search_voice).performClick();
        ShadowActivity.IntentForResult voice = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("mail", "nail")));
        shadowOf(home).receiveResult(voice.intent, Activity.RESULT_OK, data);
        assertEquals("mail", search.searchEditText.getText().toString());
        assertEquals(1, appResults().size());

        // Saving the mail component as locked and sending RELOAD_LOCKED_APPS removes it from the
        // results once 100 ms of posts have run.
        ArrayList<LockedApp> locked = new ArrayList<>();
        locked.add(new LockedApp(mail.flattenToShortString(), 0));
        AppListStorage.saveLockedApps(app, locked);
        app.sendBroadcast(new Intent("RELOAD_LOCKED_APPS"));
        idle(100);
        assertEquals(0, appResults().size());
    }

    @Test
    public void theBillingListenerTurnsTheSearchAdsOnAndOff() {
        // onNoPurchase shows the ads row and onPurchaseRestored hides it. Neither starts an
        // activity or drops the panel's text field.
        View ads = search.findViewById(R.id.search_ads);
        home.billingListener.onNoPurchase();
        assertEquals(View.VISIBLE, ads.getVisibility());
        home.billingListener.onPurchaseRestored();
        assertEquals(View.GONE, ads.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(search.searchEditText);
    }
}
