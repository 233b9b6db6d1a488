/*
 * Robolectric tests of HomeActivity: paging and markers, launching apps, broadcasts, resume
 * dialogs, passcode locks, the edit mode, the widget page and the App Library. setUp installs mail
 * in the productivity category plus 30 uncategorised apps, so the home needs several pages. It
 * also subscribes this test to the default EventBus to record String events. Every home built
 * through start() is kept and destroyed in tearDown. Timed effects are checked after idle() has
 * advanced the main looper clock.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.LauncherModelTest;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.view.passcode.PassCodeView;
import com.welrovan.ioslauncher.widget.PagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.LockedApp;

import app.ads.AppListStorage;
import app.ads.ExpandedImageController;
import app.ads.RateHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Application app;
    private ComponentName mail;
    /**
     * Filled by onEvent with every String event posted to the default bus while the test is
     * registered.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Every home built through start(), kept so tearDown can destroy them all.
     */
    private final List<ActivityController<HomeActivity>> started = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        mail = LauncherModelTest.installApp(app, "com.example.mail", ApplicationInfo.CATEGORY_PRODUCTIVITY);
        // Thirty more apps than fit on one page.
        for (int i = 0; i < 30; i++) {
            LauncherModelTest.installApp(app, "com.example.app" + i, ApplicationInfo.CATEGORY_UNDEFINED);
        }
        // Registering needs the @Subscribe method. tearDown unregisters, because the default bus
        // would otherwise keep this instance across tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // the billing listeners of the home screens go with them
        for (ActivityController<HomeActivity> controller : started) controller.destroy();
    }

    private ActivityController<HomeActivity> start() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        started.add(controller);
        return controller;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Depth-first search for the first BubbleTextView whose content description equals the title.
     * It returns null when none matches.
     */
    private static BubbleTextView findIcon(View view, String title) {
        if (view instanceof BubbleTextView && title.contentEquals(((BubbleTextView) view).getContentDescription())) {
            return (BubbleTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BubbleTextView found = findIcon(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    private BubbleTextView mailIcon(HomeActivity home) {
        // Icons carry the activity class name as their content description. The page is searched
        // before the dock, and a missing icon fails the test.
        BubbleTextView icon = findIcon(home.mWorkspace, "com.example.mail.Main");
        if (icon == null) icon = findIcon(home.mHotseatContent, "com.example.mail.Main");
        assertNotNull(icon);
        return icon;
    }

    /** Starts the mail app, then comes back to the home screen. */
    private void openAppAndReturn(ActivityController<HomeActivity> controller) {
        mailIcon(controller.get()).performClick();
        // Runs the full lifecycle a return from another app goes through, so resume-time behaviour
        // fires.
        controller.pause().stop().restart().start().resume();
    }

    @Test
    public void homeShowsTheAppsOnPagesWithMarkersAndATapStartsTheApp() {
        HomeActivity home = start().get();
        idle(700);
        // 32 apps: 4 in the dock, 28 on pages of 4 x 6, then the App Library
        assertEquals(4, home.mHotseatContent.getChildCount());
        assertEquals(3, home.mWorkspace.getPageCount());
        PagerIndicator indicator = home.findViewById(R.id.page_indicator);
        assertEquals(3, indicator.markers.size());
        // The first marker's active dot starts fully opaque.
        assertEquals(1f, indicator.markers.get(0).mActiveDot.getAlpha(), 0.01f);
        home.mWorkspace.setCurrentPage(1);
        // The active marker index changes as soon as the page is set, but the dot's alpha
        // animates, so it is read after idle(300).
        assertEquals(1, indicator.activeMarker);
        idle(300);
        assertEquals(1f, indicator.markers.get(1).mActiveDot.getAlpha(), 0.01f);

        mailIcon(home).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(mail, started.getComponent());
        // The tap starts mail's component and sets isStartIntent.
        assertTrue(home.isStartIntent);
    }

    @Test
    public void draggingAcrossTheMarkersOfManyPagesOpensThePageUnderTheFinger() {
        HomeActivity home = start().get();
        // one app a page: 32 pages, more markers than the indicator shows at once
        home.mWorkspace.bindItems(home.mAppState.mModel.loadWorkspace(), 1, 1, 48, true);
        home.mWorkspace.setCurrentPage(20);
        idle(700);
        // Marker 18 is two pages left of the current page 20.
        View marker = home.mPageIndicator.markers.get(18);
        int[] at = new int[2];
        marker.getLocationOnScreen(at);
        float x = at[0] + marker.getWidth() / 2f;
        // The press starts 50 px left of marker 18's centre, and the move ends on the centre. The
        // page under the finger at the end of the drag becomes the next page.
        home.mPageIndicator.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 50, 0, 0));
        home.mPageIndicator.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 0, 0));
        assertEquals(18, home.mWorkspace.getNextPage());
    }

    @Test
    public void reloadReceiverDoesWhatEachActionSays() {
        HomeActivity home = start().get();
        List<BubbleTextView> before = new ArrayList<>(home.mWorkspace.mIcons);

        // An intent without an action must not set reloadLauncher.
        home.reloadReceiver.onReceive(home, new Intent());
        assertFalse(home.reloadLauncher);

        // Sent as a real broadcast. idle(10) delivers it to the registered receiver.
        app.sendBroadcast(new Intent("RELOAD_HOME_LAUNCHER"));
        idle(10);
        assertTrue(home.reloadLauncher);

        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        idle(10);
        // A date change rebinds the icons, so the first icon is a new object.
        assertFalse(home.mWorkspace.mIcons.get(0) == before.get(0));

        // commit() writes at once, so the value is stored before the receiver reads it.
        app.getSharedPreferences("widget", Context.MODE_PRIVATE).edit().putBoolean("OPEN_CLOSE_ANIMATION", false).commit();
        app.sendBroadcast(new Intent("RELOAD_OPEN_APP_ANIM"));
        idle(10);
        assertFalse(ExpandedImageController.openCloseAnimEnabled);
        // The flag is static and outlives the test, so it is put back.
        ExpandedImageController.openCloseAnimEnabled = true;
    }

    @Test
    public void returningFromAnAppZoomsTheIconBack() {
        ActivityController<HomeActivity> controller = start();
        HomeActivity home = controller.get();
        BubbleTextView icon = mailIcon(home);
        icon.performClick();
        // The clicked icon is remembered until the next resume, and the open animation is left
        // expanded.
        assertSame(icon, home.mWaitingForResume);
        assertTrue(home.mOpenAppAnimation.isExpanded);

        controller.pause().stop().restart().start().resume();
        assertFalse(home.isStartIntent);
        assertFalse(home.mOpenAppAnimation.isExpanded);
        // Resuming collapses the animation onto the same icon. After one second its scale and
        // alpha are back at 1.
        assertSame(icon, ((android.animation.ObjectAnimator) home.mOpenAppAnimation.expandAnimator).getTarget());
        idle(1000);
        assertEquals(1f, icon.getScaleX(), 0.01f);
        assertEquals(1f, icon.getAlpha(), 0.01f);
    }

    @Test
    public void resumeDialogsFollowTheCounter() {
        ActivityController<HomeActivity> controller = start();
        HomeActivity home = controller.get();
        String key = HomeActivity.class.getName();
        // first counted resume: the suggest dialog
        openAppAndReturn(controller);
        assertTrue(home.bottomDialog.isShowing());
        // The resume counter lives in the "widget" preferences under HomeActivity's class name,
        // and the first counted resume sets it to 1.
        assertEquals(1, app.getSharedPreferences("widget", 0).getInt(key, 0));
        home.bottomDialog.dismiss();

        // stored 3 -> 4: the rate dialog
        app.getSharedPreferences("widget", 0).edit().putInt(key, 3).commit();
        openAppAndReturn(controller);
        idle(300);
        assertTrue(home.rateDialog.isShowing());
        // Before a star is chosen, feedback does not close the dialog. Two stars make the button
        // visible, and tapping it then closes the dialog, shows the feedback toast and marks the
        // app as rated.
        home.rateDialog.findViewById(R.id.btnFeedback).performClick();
        assertTrue(home.rateDialog.isShowing());
        home.rateStar2.performClick();
        assertEquals(View.VISIBLE, home.rateDialog.findViewById(R.id.btnFeedback).getVisibility());
        home.rateDialog.findViewById(R.id.btnFeedback).performClick();
        assertFalse(home.rateDialog.isShowing());
        assertEquals(app.getString(R.string.feedback_content), ShadowToast.getTextOfLatestToast());
        assertTrue(RateHelper.isRated(app));

        // stored 4 -> 5 with ads on: the upgrade sheet, whose button opens the premium screen
        app.getSharedPreferences("widget", 0).edit().putInt(key, 4).commit();
        openAppAndReturn(controller);
        idle(300);
        assertTrue(home.suggestUpgradeDialog.isShowing());
        // Showing the upgrade sheet also counts one premium popup in PREF_SCREEN_RECORDER.
        assertEquals(1, app.getSharedPreferences("PREF_SCREEN_RECORDER", 0).getInt("show_premium_popup_count", 0));
        // Cleared so the next check sees only the activity started by the upgrade button.
        shadowOf(app).clearNextStartedActivities();
        home.suggestUpgradeDialog.findViewById(R.id.btn_upgrade_now).performClick();
        assertEquals(ActivityGoPremium.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.suggestUpgradeDialog.isShowing());
    }

    @Test
    public void hideNavigationBarSetsAndKeepsImmersiveFlags() {
        app.getSharedPreferences("app", 0).edit().putBoolean("hideNavigationBar", true).commit();
        HomeActivity home = start().get();
        View decor = home.getWindow().getDecorView();
        // With hideNavigationBar stored before start, the decor view must carry exactly this flag
        // value.
        assertEquals(0x1302, decor.getSystemUiVisibility());
    }

    @Test
    public void permissionResultsAndTheResumeAfterAStopSendEvents() {
        ActivityController<HomeActivity> controller = start();
        HomeActivity home = controller.get();
        controller.pause().stop();
        // Contacts permission is granted while the home is stopped. The resume after the stop
        // posts the contact events but not INIT_WEATHER.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        controller.restart().start().resume();
        assertTrue(events.contains("INIT_CONTACT"));
        assertTrue(events.contains("FORCE_LOAD_EVENT_CONTACT"));
        assertFalse(events.contains("INIT_WEATHER"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The permission result with request code 124, granting calendar access, posts
        // load_event_calendar.
        home.onRequestPermissionsResult(124, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(events.contains("load_event_calendar"));
    }

    @Test
    public void backClosesThePasscodeThenTheHelpForGoodThenBroadcastsCollapse() throws Exception {
        ArrayList<LockedApp> locked = new ArrayList<>();
        // Mail is stored as locked, so its tap brings up the passcode screen instead of starting
        // it.
        locked.add(new LockedApp("{\"componentName\":\"" + mail.flattenToShortString() + "\",\"user\":0}"));
        AppListStorage.saveLockedApps(app, locked);
        HomeActivity home = start().get();
        assertEquals(View.VISIBLE, home.mHelpView.getVisibility());
        mailIcon(home).performClick();
        assertEquals(View.VISIBLE, home.passCodeScreen.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        home.onBackPressed();
        assertEquals(View.GONE, home.passCodeScreen.getVisibility());
        assertEquals(View.VISIBLE, home.mHelpView.getVisibility());

        // without a device passcode, Unlock starts the app at once
        mailIcon(home).performClick();
        home.passCodeScreen.findViewById(R.id.btnUnlock).performClick();
        assertEquals(mail, shadowOf(app).getNextStartedActivity().getComponent());

        // The first back closes the help and sends nothing. The second back sends
        // ACTION_COLLLAPERD and does not finish the home.
        home.onBackPressed();
        assertEquals(View.GONE, home.mHelpView.getVisibility());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        home.onBackPressed();
        assertEquals("ACTION_COLLLAPERD", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertFalse(home.isFinishing());
        idle(10);
        HomeActivity again = start().get();
        // A newly built home keeps the help hidden, so closing it is stored.
        assertEquals(View.GONE, again.mHelpView.getVisibility());
    }

    @Test
    public void helpOkHidesTheHelp() {
        HomeActivity home = start().get();
        home.mHelpView.findViewById(R.id.btnGuideOk).performClick();
        assertEquals(View.GONE, home.mHelpView.getVisibility());
        // OK writes ShowTutorial = false to the "app" preferences.
        assertFalse(app.getSharedPreferences("app", 0).getBoolean("ShowTutorial", true));
    }

    @Test
    public void hotseatBlursTheWallpaper() {
        HomeActivity home = start().get();
        assertSame(home.mHotseat.blurDrawable, home.mHotseat.getBackground());
        assertTrue(home.mHotseat.blurDrawable.isBlurEnabled());
        home.mHotseat.setRadius(7f);
        assertEquals(7f, home.mHotseat.blurDrawable.radius, 0f);
        assertNotNull(home.mWallpaperBitmap);
    }

    @Test
    public void longPressShakesTheIconsAndDoneStopsIt() {
        HomeActivity home = start().get();
        BubbleTextView icon = mailIcon(home);
        icon.performLongClick();
        home.mMorePopup.getContentView().findViewById(R.id.popup_edit_home).performClick();
        assertTrue(home.isShakeAnimation);
        idle(300);
        assertEquals(View.VISIBLE, home.findViewById(R.id.edit_bar).getVisibility());
        icon.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        home.findViewById(R.id.doneWidget).performClick();
        assertFalse(home.isShakeAnimation);
        assertEquals(0f, icon.getRotation(), 0f);
    }

    @Test
    public void withADeviceLockTheLockedAppOpensOnceThePasscodeIsConfirmed() throws Exception {
        ArrayList<LockedApp> locked = new ArrayList<>();
        locked.add(new LockedApp("{\"componentName\":\"" + mail.flattenToShortString() + "\",\"user\":0}"));
        AppListStorage.saveLockedApps(app, locked);
        // With a secure lock, Unlock asks for device confirmation with REQUEST_UNLOCK. The loop
        // answers that request first with cancel, then with OK. At the end the passcode screen is
        // gone and mail has started.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        HomeActivity home = start().get();
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            mailIcon(home).performClick();
            home.passCodeScreen.findViewById(R.id.btnUnlock).performClick();
            ShadowActivity.IntentForResult confirm = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(PassCodeView.REQUEST_UNLOCK, confirm.requestCode);
            shadowOf(home).receiveResult(confirm.intent, result, null);
        }
        assertEquals(View.GONE, home.passCodeScreen.getVisibility());
        assertEquals(mail, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void theWidgetPageScalesAndFadesTheHomeBehindItUntilItCloses() {
        HomeActivity home = start().get();
        // Opening the widget page shrinks the page, the dock and the indicator and makes them
        // fully transparent.
        home.showOpenWidget();
        for (View behind : new View[]{home.mWorkspace, home.mHotseat, home.mPageIndicator}) {
            assertTrue(behind.getScaleX() < 1f);
            assertEquals(0f, behind.getAlpha(), 0f);
        }
        // The help is closed first, so the back press goes to the widget page and restores scale
        // and alpha to 1.
        home.mHelpView.findViewById(R.id.btnGuideOk).performClick();
        home.onBackPressed();
        assertEquals(1f, home.mWorkspace.getAlpha(), 0f);
        assertEquals(1f, home.mWorkspace.getScaleX(), 0f);
    }

    @Test
    public void longPressPopupOpensTheNameAndIconEditorAndATapElsewhereClosesIt() {
        HomeActivity home = start().get();
        mailIcon(home).performLongClick();
        assertTrue(home.isShowMorePopup());
        assertFalse(home.isShakeAnimation);
        // A press at (-5, -5), outside the popup's content, closes the popup.
        home.mMorePopup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -5, -5, 0));
        assertFalse(home.isShowMorePopup());

        mailIcon(home).performLongClick();
        home.mMorePopup.getContentView().findViewById(R.id.popup_edit_app).performClick();
        assertFalse(home.isShowMorePopup());
        Intent next = shadowOf(app).getNextStartedActivity();
        // Edit opens SplashActivity with the change_name_icon flag and mail's package, not the
        // editor directly.
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("change_name_icon", false));
        assertEquals("com.example.mail", next.getStringExtra("change_name_icon_package_name"));
    }

    @Test
    public void theAppLibraryPageGroupsTheAppsAndTheSwitchRemovesIt() {
        HomeActivity home = start().get();
        assertFalse(home.isLibraryVisible());
        // Page 2 is the App Library. It only counts as visible while it is the current page.
        home.mWorkspace.setCurrentPage(2);
        assertTrue(home.isLibraryVisible());
        BubbleTextView icon = findIcon(home.mWorkspace.getChildAt(2), "com.example.mail.Main");
        ViewGroup row = (ViewGroup) icon.getParent(), list = (ViewGroup) row.getParent();
        int i = list.indexOfChild(row);
        while (!(list.getChildAt(i) instanceof TextView)) i--;
        assertEquals(app.getString(R.string.txt_productivity), ((TextView) list.getChildAt(i)).getText().toString());
        icon.performClick();
        assertEquals(mail, shadowOf(app).getNextStartedActivity().getComponent());

        // the settings' switch takes the page and its marker away
        Robolectric.setupActivity(LibrarySettingActivity.class).findViewById(R.id.show_library_switch).performClick();
        idle(400);
        assertEquals(2, home.mWorkspace.getPageCount());
        assertEquals(2, ((PagerIndicator) home.findViewById(R.id.page_indicator)).markers.size());
        assertFalse(home.isLibraryVisible());
    }

    @Test
    public void returningFromAnAppHidesTheExpandedImage() {
        openAppAndReturn(start());
        // started.get(0) is the only home this test built.
        assertEquals(View.GONE, started.get(0).get().mOpenAppAnimation.expandedImage.getVisibility());
    }

    @Test
    public void tappedIconsKeepTheirCells() {
        ActivityController<HomeActivity> controller = start();
        HomeActivity home = controller.get();
        idle(100);
        // a page icon and a dock icon
        for (BubbleTextView icon : new BubbleTextView[]{home.mWorkspace.mIcons.get(0), (BubbleTextView) home.mHotseatContent.getChildAt(0)}) {
            int left = icon.getLeft();
            icon.performClick();
            controller.pause().stop().restart().start().resume();
            idle(1000);
            assertEquals(left, icon.getLeft());
        }
    }

    @Test
    public void installedAppGetsAnIcon() {
        HomeActivity home = start().get();
        LauncherModelTest.installApp(app, "com.example.added", ApplicationInfo.CATEGORY_UNDEFINED);
        // The package-added broadcast carries a package: URI naming the new app, and the home adds
        // an icon for it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.added")));
        idle(10);
        assertNotNull(findIcon(home.mWorkspace, "com.example.added.Main"));
    }

    @Test
    public void reloadedHomeShowsTheNewSettings() {
        ActivityController<HomeActivity> controller = start();
        // The setting changes after the home is running. The reload broadcast plus a return to the
        // home must apply the same flags as a fresh start with that setting.
        app.getSharedPreferences("app", 0).edit().putBoolean("hideNavigationBar", true).commit();
        app.sendBroadcast(new Intent("RELOAD_HOME_LAUNCHER"));
        idle(10);
        controller.pause().stop().restart().start().resume();
        idle(10);
        assertEquals(0x1302, controller.get().getWindow().getDecorView().getSystemUiVisibility());
    }
}
