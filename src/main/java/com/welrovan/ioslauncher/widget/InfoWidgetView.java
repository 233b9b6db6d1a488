/*
 * Builds one card whose content depends on kind. The calendar, photo and contacts kinds read their
 * content provider through load, while kind 3 listens to the battery broadcast instead. Attaching
 * to a window starts the listening and detaching stops it, so a card only refreshes while it is
 * shown. Each load empties the list, checks the kind's permission, and then either shows the
 * request button or fills the list or image. Any kind other than 2, 3 or 4 is treated as contacts
 * by every branch.
 */
package com.welrovan.ioslauncher.widget;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.BatteryManager;
import android.provider.CalendarContract.Instances;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.android.launcher3.Launcher;
import com.bumptech.glide.Glide;
import com.smarttool.iphonelauncher.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import app.ads.ContactUtils;
import app.ads.MediaPermission;
import events.AppEventBus;
import model.Contact;
import androidx.core.content.PermissionChecker;

/**
 * The content of the widget page's cards other than the weather: the calendar (2) shows today's
 * date and events, the batteries (3) the battery level and charging state, the photos (4) the
 * newest image, the contacts (5) a few contacts that a tap dials. Without its permission a kind
 * shows a button that asks for it with the code HomeActivity.onRequestPermissionsResult handles;
 * it loads again on that kind's events on the event bus.
 */
public class InfoWidgetView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_CONTACTS = 3;
    /**
     * Set once in the constructor and read by every branch below to pick the card's content.
     */
    public final int kind;
    private final TextView text;
    private final ImageView photo;
    private final ViewGroup list;
    private final TextView request;
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBattery(intent);
        }
    };

    public InfoWidgetView(Context context, int kind) {
        super(context);
        this.kind = kind;
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_widget_info, this);
        text = findViewById(R.id.widget_info_text);
        photo = findViewById(R.id.widget_info_photo);
        list = findViewById(R.id.widget_info_list);
        request = findViewById(R.id.widget_info_request);
        // Only the calendar card (date) and the battery card (percentage) use the headline text.
        text.setVisibility(kind == 2 || kind == 3 ? VISIBLE : GONE);
        request.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (kind == 3) {
            // ACTION_BATTERY_CHANGED is sticky, so registering returns the last broadcast at once.
            // The card therefore shows a level before the next change arrives.
            Intent battery = getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) showBattery(battery);
        } else {
            // The other cards refresh from the event bus while attached. They also load once now,
            // so they are not empty until the first event arrives.
            AppEventBus.getInstance().register(this);
            load();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This must mirror onAttachedToWindow exactly. Unregistering a receiver that was never
        // registered throws, and the bus keeps a reference to a subscriber until it is
        // unregistered.
        if (kind == 3) getContext().unregisterReceiver(batteryReceiver);
        else AppEventBus.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventType) {
        // Each kind reacts only to its own event names, and unrelated strings on the bus are
        // ignored. The battery card never reaches here because it does not register, so the last
        // branch serves contacts.
        String[] events = kind == 2 ? new String[]{"load_event_calendar", "ACTION_UPDATE_EVENT_CALENDAR"}
                : kind == 4 ? new String[]{"load_event_photos"} : new String[]{"INIT_CONTACT", "FORCE_LOAD_EVENT_CONTACT"};
        if (Arrays.asList(events).contains(eventType)) load();
    }

    /** 124, 202 and 21 are the codes HomeActivity.onRequestPermissionsResult handles. */
    @Override
    public void onClick(View v) {
        // The request code tells the result handler which card asked: 124 for the calendar, 21 for
        // photos and 202 for everything else.
        int code = kind == 2 ? 124 : kind == 4 ? 21 : 202;
        ActivityCompat.requestPermissions(Launcher.getLauncher(getContext()), new String[]{permission()}, code);
    }

    private String permission() {
        // The same string serves both the check in load and the request in onClick. For photos it
        // comes from MediaPermission.
        return kind == 2 ? Manifest.permission.READ_CALENDAR
                : kind == 4 ? MediaPermission.readImagesPermission : Manifest.permission.READ_CONTACTS;
    }

    /** Reads the kind's provider again, or shows the request button while its permission is missing. */
    public void load() {
        // The list is cleared first so repeated loads replace rows instead of stacking them. This
        // also lets loadContacts count its own rows from zero.
        list.removeAllViews();
        if (kind == 2) {
            text.setText(DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
        }
        // PermissionChecker also takes app-op denials into account, not only the manifest grant.
        boolean granted = PermissionChecker.checkSelfPermission(getContext(), permission()) == PackageManager.PERMISSION_GRANTED;
        request.setVisibility(granted ? GONE : VISIBLE);
        // The label is set even while the button is hidden, so it is already right if a later load
        // shows the button.
        request.setText(kind == 2 ? R.string.widget_allow_calendar : kind == 4 ? R.string.widget_allow_photos : R.string.widget_allow_contacts);
        if (!granted) {
            // Hides any picture from an earlier load once the permission is gone; the list was
            // already emptied above.
            photo.setVisibility(GONE);
            return;
        }
        if (kind == 2) loadEvents();
        else if (kind == 4) loadPhoto();
        else loadContacts();
    }

    private void loadEvents() {
        // The window runs from today's local midnight to the next midnight. Adding a calendar day
        // rather than 24 hours keeps it right across daylight-saving changes.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long begin = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Instances gives single occurrences of events within the window. The projection order
        // matches the indexes 0, 1 and 2 read below.
        Cursor c = Instances.query(getContext().getContentResolver(),
                new String[]{Instances.TITLE, Instances.BEGIN, Instances.ALL_DAY}, begin, day.getTimeInMillis());
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    // An all-day event shows the all-day label instead of a time. Timed ones
                    // follow the device's 12- or 24-hour setting, e.g. a 09:30 meeting reads "9:30
                    // AM  Meeting" on a 12-hour device.
                    String time = c.getInt(2) != 0 ? getContext().getString(R.string.widget_all_day)
                            : DateFormat.getTimeFormat(getContext()).format(new Date(c.getLong(1)));
                    addLine(time + "  " + c.getString(0));
                }
            } finally {
                c.close();
            }
        }
        // With no readable events, or no cursor at all, the list still gets one line saying there
        // are none.
        if (list.getChildCount() == 0) addLine(getContext().getString(R.string.widget_no_events));
    }

    private void loadContacts() {
        Cursor c = getContext().getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
        if (c == null) return;
        try {
            // Stops at MAX_CONTACTS rows or the end of the cursor. Since load emptied the list,
            // its child count is the number of rows added here.
            while (list.getChildCount() < MAX_CONTACTS && c.moveToNext()) {
                // Rows without a name are skipped and do not use up a place.
                if (c.getString(0) == null) continue;
                final Contact contact = new Contact(c.getString(0), c.getString(1));
                View row = LayoutInflater.from(getContext()).inflate(R.layout.search_contact_item, list, false);
                ((TextView) row.findViewById(R.id.contact_initials)).setText(ContactUtils.getInitials(contact.name));
                TextView name = row.findViewById(R.id.contact_name);
                name.setText(contact.name);
                name.setTextColor(getResources().getColor(R.color.widget_text));
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContactUtils.dialPhone(contact, getContext());
                    }
                });
                list.addView(row);
            }
        } finally {
            c.close();
        }
    }

    private void loadPhoto() {
        // Only the newest image is needed, so the query asks for just the id, sorted newest first
        // by date added, and reads the first row.
        Cursor c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        boolean found = c != null && c.moveToFirst();
        photo.setVisibility(found ? VISIBLE : GONE);
        if (found) {
            // The id is read before the cursor is closed below. Glide then loads from the content
            // URI built from it, cropped to fill the view.
            Glide.with(getContext()).load(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)))
                    .centerCrop().into(photo);
        }
        if (c != null) c.close();
    }

    /** level of scale, e.g. 45 of 100 gives "45%". */
    private void showBattery(Intent battery) {
        // EXTRA_LEVEL counts up to EXTRA_SCALE, so integer arithmetic turns the ratio into a
        // percentage, e.g. 150 of 200 gives 75. Math.max keeps a scale of 0 from dividing by zero.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / Math.max(1, battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery still on the charger counts as charging.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        text.setText(level + "%");
        // Each broadcast replaces the single status line rather than adding another.
        list.removeAllViews();
        addLine(getContext().getString(charging ? R.string.widget_charging : R.string.widget_not_charging));
    }

    private void addLine(String line) {
        // Creates a plain row in the widget text colour. It is used for calendar entries, the
        // no-events line and the battery status.
        TextView view = new TextView(getContext());
        view.setTextColor(getResources().getColor(R.color.widget_text));
        view.setText(line);
        list.addView(view);
    }
}
