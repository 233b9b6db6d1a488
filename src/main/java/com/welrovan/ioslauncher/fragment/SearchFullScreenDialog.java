/*
 * Runs app and contact search inside the launcher. animateShow reloads the workspace apps into
 * appMap and reloads the phone contacts. onReload then rereads the locked-app keys and runs search
 * on the current text, and every later edit of the query field runs search again. search rebuilds
 * both result views from scratch each time and drops apps whose key is locked. Cancel goes out
 * through a broadcast and voice input through the launcher's activity result, and prepareClose
 * empties the query so the next opening starts from suggestions.
 */
package com.welrovan.ioslauncher.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.ShortcutInfo;
import com.smarttool.iphonelauncher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.ads.AdsUtils;
import app.ads.AppListStorage;
import app.ads.ContactUtils;
import app.ads.LauncherUtils;
import model.Contact;
import model.Suggestion;

/**
 * The search shown over the blurred home screen (a View despite its name): a query field, the
 * apps whose name holds the query (suggestions while it is empty), locked apps left out, and the
 * contacts whose name holds it; a tap starts the app or dials the contact.
 */
public class SearchFullScreenDialog extends FrameLayout {
    /** 1 dragging open, 2 open, 4 closed. */
    public int state = 4;
    public EditText searchEditText;
    public final Launcher launcher;
    public final View content;
    public final GridLayout appsView;
    public final ViewGroup contactsView;
    public final ViewGroup adsView;
    /** The apps by component string in home-screen order, read again each time the search shows. */
    public final HashMap<String, ShortcutInfo> appMap = new LinkedHashMap<>();
    public final ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Holds keys in makeAppKey form. It is empty until onReload reads them, so nothing is left out
     * before the first show.
     */
    public HashSet<String> lockedApps = new HashSet<>();

    public SearchFullScreenDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = Launcher.getLauncher(context);
        LayoutInflater.from(context).inflate(R.layout.search_full_screen, this);
        content = findViewById(R.id.search_content);
        appsView = findViewById(R.id.search_apps);
        contactsView = findViewById(R.id.search_contacts);
        adsView = findViewById(R.id.search_ads);
        searchEditText = findViewById(R.id.search_edit_text);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke reruns the whole search over appMap and contacts.
                search(s.toString());
            }
        });
        findViewById(R.id.search_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view does not close itself; whoever receives this action does.
                getContext().sendBroadcast(new Intent("com.smarttool.iphonelauncher.close_searchview_action"));
            }
        });
        findViewById(R.id.search_voice).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no speech recognizer installed, the start throws and the tap does nothing.
                try {
                    // 191: HomeActivity puts the first phrase into the query
                    launcher.startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), 191);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
    }

    public boolean isDragging() {
        return state == 1;
    }

    /** Reads the apps and contacts again and fades the results in. */
    public void animateShow(long duration) {
        appMap.clear();
        // Read fresh on each show, so apps installed or moved since the last show appear, in
        // workspace order.
        for (ShortcutInfo info : launcher.mAppState.mModel.loadWorkspace()) {
            appMap.put(info.getTargetComponent().toString(), info);
        }
        loadContacts();
        onReload();
        // The alpha is reset to 0 each time, so every show fades in from fully transparent even if
        // the last fade was cut short.
        content.setAlpha(0f);
        content.animate().alpha(1f).setDuration(duration);
    }

    /** The contacts with a phone number, when the contacts permission is granted. */
    void loadContacts() {
        contacts.clear();
        // Without the permission the list stays empty, so contact rows never show.
        if (getContext().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return;
        // Phone rows come one per number, sorted by display name, so a contact with two numbers
        // appears twice.
        Cursor c = getContext().getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
        if (c == null) return;
        try {
            while (c.moveToNext()) {
                // Rows with no display name are dropped, because search lowercases the name.
                if (c.getString(0) != null) contacts.add(new Contact(c.getString(0), c.getString(1)));
            }
        } finally {
            c.close();
        }
    }

    /** Reads the locked apps again and redoes the search without them. */
    public void onReload() {
        lockedApps = AppListStorage.loadLockedApps(getContext());
        // Reruns with the text already in the field, so an open search drops a newly locked app at
        // once.
        search(searchEditText.getText().toString());
    }

    public void setSearchQuery(String query) {
        // setText fires the text watcher, so the search runs for the new query; the cursor then
        // goes to its end.
        searchEditText.setText(query);
        searchEditText.setSelection(query.length());
    }

    /** The query is cleared and the keyboard hidden before the search closes. */
    public void prepareClose() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        searchEditText.clearFocus();
        // Emptying the text runs search with an empty query, which leaves suggestions and no
        // contacts for the next show.
        searchEditText.setText("");
    }

    public void setAdsEnabled(boolean enabled) {
        // A disabled ad area is gone and loads nothing; each enable starts a new load into the
        // same view.
        adsView.setVisibility(enabled ? VISIBLE : GONE);
        if (enabled) {
            AdsUtils.loadNativeAd(getContext(), adsView, adsView, "ca-app-pub-0000000000000000/0000000000");
        }
    }

    /** Shows up to 8 apps whose name holds the query, and with a query the matching contacts. */
    void search(String query) {
        // Trimmed and lowercased with the root locale. An empty result matches every app, since
        // every title contains the empty string.
        String q = query.trim().toLowerCase(Locale.ROOT);
        ArrayList<Suggestion> matches = new ArrayList<>();
        for (ShortcutInfo info : appMap.values()) {
            // The key uses the app's own user serial, so a lock saved for one profile does not
            // hide the same app in another.
            String key = AppListStorage.makeAppKey(info.getShortStringComponent(),
                    launcher.mAppState.mIconCache.mUserManager.getSerialNumberForUser(info.user));
            if (!lockedApps.contains(key) && String.valueOf(info.title).toLowerCase(Locale.ROOT).contains(q)) {
                // The Suggestion gets the same string that keys appMap, and appMap goes with the
                // matches to attachShortcuts.
                matches.add(new Suggestion(info.getTargetComponent().toString()));
            }
        }
        ArrayList<ItemInfo> items = new ArrayList<>();
        for (Suggestion s : LauncherUtils.attachShortcuts(matches, appMap)) items.add(s.shortcut);
        // Old icons are removed first, so each search replaces the results rather than adding to
        // them.
        appsView.removeAllViews();
        int iconSize = getResources().getDimensionPixelSize(R.dimen.launcher_icon_size);
        for (ShortcutInfo info : LauncherUtils.getFilteredShortcuts(getContext(), items)) {
            BubbleTextView icon = launcher.createShortcut(info, iconSize, true);
            icon.setOnLongClickListener(null);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // as in the App Library rows, each column takes its share and a long label ends in the ellipsis
            params.width = 0;
            appsView.addView(icon, params);
        }
        ((TextView) findViewById(R.id.search_apps_title)).setText(q.isEmpty() ? R.string.search_suggestions : R.string.search_applications);

        contactsView.removeAllViews();
        for (final Contact contact : contacts) {
            // Contacts show only for a non-empty query; with an empty one the list is cleared and
            // its title hidden.
            if (q.isEmpty() || !contact.name.toLowerCase(Locale.ROOT).contains(q)) continue;
            View row = LayoutInflater.from(getContext()).inflate(R.layout.search_contact_item, contactsView, false);
            ((TextView) row.findViewById(R.id.contact_initials)).setText(ContactUtils.getInitials(contact.name));
            ((TextView) row.findViewById(R.id.contact_name)).setText(contact.name);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row's listener captures its own contact, since the loop variable is
                    // final.
                    ContactUtils.dialPhone(contact, getContext());
                }
            });
            contactsView.addView(row);
        }
        // The title follows the rows and is hidden when no contact matched.
        findViewById(R.id.search_contacts_title).setVisibility(contactsView.getChildCount() > 0 ? VISIBLE : GONE);
    }
}
