/*
 * Robolectric tests of the widget page opened from the home screen. start resets billing,
 * optionally buys premium so ads are off, saves widget ids, starts HomeActivity and shows
 * mOpenWidgetView. settle waits for the page executor and then one second of main-thread time.
 * Tests read the types in page.widgets, the ids saved by WidgetIconUtils and views of bound
 * holders. The nested Samples provider serves calendar, contact and image rows for the info
 * widgets.
 */
package com.welrovan.ioslauncher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.welrovan.ioslauncher.activity.HomeActivity;
import com.welrovan.ioslauncher.billing.BillingDataSource;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.widget.weather.WeatherView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdsUtils;
import app.ads.MediaPermission;
import app.ads.WidgetIconUtils;
import callbacks.WidgetDragCallback;
import models.WidgetPageItem;

@RunWith(RobolectricTestRunner.class)
public class FragmentWidgetTest {
    /** Sample calendar, contacts and images providers: two events today, two contacts, one image. */
    public static class Samples extends ContentProvider {
        /**
         * Rows are filled by position against the caller's projection, so a query must list its
         * columns in this order. Calendar rows are title, start time and an all-day flag; contact
         * rows are name and number; any other authority gets a single id. Both events start now,
         * so both fall on today.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.getAuthority().equals("com.android.calendar")) {
                c.addRow(new Object[]{"Holiday", System.currentTimeMillis(), 1});
                c.addRow(new Object[]{"Dentist", System.currentTimeMillis(), 0});
            } else if (uri.getAuthority().equals("com.android.contacts")) {
                c.addRow(new Object[]{"Ann Lee", "555-0101"});
                c.addRow(new Object[]{"Bob Stone", "555-0102"});
            } else {
                // Id 7 matches the image Uri registered in register.
                c.addRow(new Object[]{7L});
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        /** Registers them, and the image's bytes: a plain blue picture. */
        public static void register() {
            // The "media" authority answers the id query, while the stream supplier serves the
            // picture's bytes. The supplier makes a new stream on every call, so the image can be
            // opened more than once.
            for (String authority : new String[]{"com.android.calendar", "com.android.contacts", "media"}) {
                Robolectric.setupContentProvider(Samples.class, authority);
            }
            // An 80 by 60 bitmap in a single colour, encoded as PNG.
            Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(70, 130, 180));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                    Uri.parse("content://media/external/images/media/7"), () -> new ByteArrayInputStream(png.toByteArray()));
        }
    }

    private Context app;
    private FragmentWidget page;

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    /**
     * Starts the home screen with these saved widget ids (none: nothing saved), ads on unless the
     * store holds a purchase, and shows the widget page.
     */
    private void start(boolean ads, Integer... saved) throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The store and singleton are cleared before the activity exists, so the home screen's
        // billing source sees only purchases seeded in this test.
        BillingClient.resetTestStore();
        BillingDataSource.instance = null;
        if (!ads) {
            buyPremium();
        }
        // With no ids nothing is written, and the page shows its defaults.
        if (saved.length > 0) {
            WidgetIconUtils.saveWidgetIds(app, new ArrayList<>(Arrays.asList(saved)));
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        page = home.mOpenWidgetView;
        home.showOpenWidget();
        settle();
    }

    /** The billing singleton would keep this test's home screen as a listener for later tests. */
    @After
    public void tearDown() {
        // The null check covers a test that failed inside start before the controller was set.
        if (controller != null) controller.destroy();
        BillingDataSource.instance = null;
        BillingClient.resetTestStore();
    }

    /** Lets the page's executor (loads, saves) and then the main thread (posts, animations) finish. */
    private void settle() throws Exception {
        // get blocks until the empty task has run on the page executor.
        page.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void buyPremium() throws Exception {
        BillingClient.addTestPurchase(BillingClient.INAPP, new Purchase(
                "{\"productId\":\"premium_lifetime\",\"purchaseToken\":\"t\",\"acknowledged\":true}"));
    }

    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        // The same trailing 60 and 61 follow the chosen widgets in every list these tests read,
        // while 62 and 63 appear only with ads on.
        for (WidgetPageItem item : page.widgets) {
            types.add(item.type);
        }
        return types;
    }

    private View item(int position) {
        // Throws NullPointerException if the position has no bound holder.
        return page.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void savedWidgetsShowInTheirOrderWithTheEditButtonLast() throws Exception {
        // The saved order 3, 1 is kept. Type 3 is titled "Batteries" and spans 1 column; type 1
        // holds a WeatherView and spans 2.
        start(false, 3, 1);
        assertTrue(page.loaded);
        assertEquals(Arrays.asList(3, 1, 60, 61), types());
        assertEquals("Batteries", ((TextView) item(0).findViewById(R.id.widget_title)).getText().toString());
        ViewGroup weatherContent = item(1).findViewById(R.id.widget_content);
        assertTrue(weatherContent.getChildAt(0) instanceof WeatherView);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) page.recyclerView.getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(0));
        assertEquals(2, spans.getSpanSize(1));
    }

    @Test
    public void withNothingSavedTheDefaultWidgetsShow() throws Exception {
        start(false);
        // With no saved ids the page shows 1, 3, 2, 5, 4.
        assertEquals(Arrays.asList(1, 3, 2, 5, 4, 60, 61), types());
    }

    @Test
    public void editReorderAndDoneSaveTheNewOrder() throws Exception {
        start(false, 3, 1, 2);
        // A click on a widget enters edit mode and shows done; remove buttons appear after
        // settling.
        item(0).performClick();
        assertTrue(page.adapter.editing);
        assertEquals(View.VISIBLE, page.doneButton.getVisibility());
        settle();
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.widget_remove).getVisibility());

        RecyclerView rv = page.recyclerView;
        WidgetDragCallback drag = new WidgetDragCallback(page);
        // The list is 3, 1, 2, 60, 61. A move onto position 3, a 60 item, is refused, while a move
        // to position 2 gives 1, 2, 3. Removing the first item and pressing done saves 2, 3.
        assertFalse(drag.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(3)));
        assertTrue(drag.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(2)));
        settle();
        item(0).findViewById(R.id.widget_remove).performClick();
        page.doneButton.performClick();
        settle();

        assertFalse(page.adapter.editing);
        assertEquals(View.GONE, page.doneButton.getVisibility());
        assertEquals(Arrays.asList(2, 3), WidgetIconUtils.getWidgetIds(app));
    }

    @Test
    public void dragAndBackDoNothingOutsideEditMode() throws Exception {
        start(false, 3, 1);
        RecyclerView.ViewHolder first = page.recyclerView.findViewHolderForAdapterPosition(0);
        // Outside edit mode the drag callback gives no movement flags and finishEditing reports
        // false.
        assertEquals(0, new WidgetDragCallback(page).getMovementFlags(page.recyclerView, first));
        assertFalse(page.finishEditing());
        // The edit button enters edit mode; the first back closes the help and the second leaves
        // editing while the page stays shown.
        page.findViewById(R.id.widget_edit).performClick();
        home.onBackPressed(); // closes the help shown on a first start
        home.onBackPressed();
        assertFalse(page.adapter.editing);
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    @Test
    public void addSheetListsTheMissingKindsAndInsertsTheChosenOne() throws Exception {
        start(false, 1);
        // With only type 1 saved, the sheet lists four rows. "cal" filters them to one, and
        // choosing it inserts type 2 before 60 and 61; done saves 1, 2.
        home.findViewById(R.id.addWidget).performClick();
        settle();
        assertEquals(View.VISIBLE, page.doneButton.getVisibility());
        ViewGroup rows = page.addWidgetsView.findViewById(R.id.add_widgets_list);
        assertEquals(4, rows.getChildCount());
        ((TextView) page.addWidgetsView.findViewById(R.id.add_widgets_search)).setText("cal");
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        settle();

        assertEquals(View.GONE, page.addWidgetsView.getVisibility());
        assertEquals(Arrays.asList(1, 2, 60, 61), types());
        page.doneButton.performClick();
        settle();
        assertEquals(Arrays.asList(1, 2), WidgetIconUtils.getWidgetIds(app));
    }

    @Test
    public void aTapAboveTheSheetClosesItWithoutAddingAnything() throws Exception {
        start(false, 1);
        page.addButton.performClick();
        settle();
        // A tap at (10, 5) near the top of the sheet closes it, and the list is unchanged.
        long now = SystemClock.uptimeMillis();
        page.addWidgetsView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
        page.addWidgetsView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 5, 0));
        settle();
        assertEquals(View.GONE, page.addWidgetsView.getVisibility());
        assertEquals(Arrays.asList(1, 60, 61), types());
    }

    @Test
    public void adPlaceholdersFollowTheAdsStateAndAreNeverSaved() throws Exception {
        // With ads on, placeholders 62 and 63 follow the first and second widgets and blurView is
        // hidden. A save through setEditing leaves them out.
        start(true, 3, 1, 2);
        assertEquals(Arrays.asList(3, 62, 1, 63, 2, 60, 61), types());
        assertEquals(View.GONE, page.blurView.getVisibility());
        page.setEditing(false, true);
        settle();
        assertEquals(Arrays.asList(3, 1, 2), WidgetIconUtils.getWidgetIds(app));
        // After buying premium and refreshing, the static ads flag turns off, the placeholders go
        // and blurView shows.
        buyPremium();
        home.billingDataSource.refreshPurchases();
        settle();
        assertFalse(AdsUtils.adsEnabled);
        assertEquals(Arrays.asList(3, 1, 2, 60, 61), types());
        assertEquals(View.VISIBLE, page.blurView.getVisibility());
    }

    /** The texts of the list of the widget at position (a contact's: its initials). */
    private List<String> lines(int position) {
        // A TextView child gives its own text; any other child gives its contact_initials text.
        ViewGroup list = item(position).findViewById(R.id.widget_info_list);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View line = list.getChildAt(i);
            lines.add(((TextView) (line instanceof TextView ? line : line.findViewById(R.id.contact_initials))).getText().toString());
        }
        return lines;
    }

    @Test
    public void calendarAsksForItsPermissionThenShowsTodaysEvents() throws Exception {
        Samples.register();
        start(false, 2);
        // The request button asks with code 124. Granting and delivering that result hides the
        // button and lists the all-day event first, followed by the timed event, which ends with
        // two spaces and the title.
        item(0).findViewById(R.id.widget_info_request).performClick();
        assertEquals(124, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(home).grantPermissions(Manifest.permission.READ_CALENDAR);
        home.onRequestPermissionsResult(124, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{0});
        assertEquals(View.GONE, item(0).findViewById(R.id.widget_info_request).getVisibility());
        assertEquals("All day  Holiday", lines(0).get(0));
        assertTrue(lines(0).get(1).endsWith("  Dentist"));
    }

    @Test
    public void contactsShowTheirInitialsAndATapDials() throws Exception {
        Samples.register();
        // Read permission is granted before start, so both rows show initials at once. Tapping the
        // second row dials its number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        start(false, 5);
        assertEquals(Arrays.asList("AL", "BS"), lines(0));
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        ((ViewGroup) item(0).findViewById(R.id.widget_info_list)).getChildAt(1).performClick();
        assertEquals("tel:555-0102", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void photosShowTheNewestImage() throws Exception {
        Samples.register();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MediaPermission.readImagesPermission);
        start(false, 4);
        ImageView photo = item(0).findViewById(R.id.widget_info_photo);
        // The image is loaded off the main thread, so the loop polls up to 150 times at 20 ms for
        // a drawable.
        for (int i = 0; i < 150 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(photo.getDrawable() != null);
    }

    @Test
    public void batteriesShowTheLevelAndChargingStateOfTheBatteryBroadcast() throws Exception {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        // The sticky broadcast is sent before start, so the widget reads 45% and charging at once.
        // A new sticky status then changes the line after settling.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        start(false, 3);
        assertEquals("45%", ((TextView) item(0).findViewById(R.id.widget_info_text)).getText().toString());
        assertEquals(Arrays.asList("Charging"), lines(0));
        app.sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        settle();
        assertEquals(Arrays.asList("Not charging"), lines(0));
    }
}
