/*
 * Builds the App Library settings screen. The show-library switch starts from AppPreferences and
 * reports its changes to LibrarySwitchListener. Below it every workspace app, sorted by title, is
 * listed with its icon, name and category name. LibraryAdapter makes the rows from the shortcuts
 * field, and every row carries its ShortcutInfo as its tag, so one LibraryPickClickListener type
 * can tell which app was tapped.
 */
package com.welrovan.ioslauncher.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppPreferences;
import app.ads.LauncherUtils;
import app.launcher.handlers.LibraryBackListener;
import app.launcher.handlers.LibraryPickClickListener;
import app.launcher.handlers.LibrarySwitchListener;
import app.launcher.handlers.LibraryOverScrollTouchListener;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.lockscreenos.views.overScroll.OverScrollLayout;
import com.welrovan.ioslauncher.view.CustomLinearLayoutManager;
import com.welrovan.ioslauncher.view.SwitchIOS;

import java.util.ArrayList;
import java.util.List;

import overscroll.OverScrollHelper;

/**
 * App Library settings: the "show App Library" switch and the installed apps with their library
 * category; tapping a row opens the category dialog (LibraryPickClickListener).
 */
public class LibrarySettingActivity extends AppCompatActivity {
    /**
     * Sorted by title, and the adapter reads it by position, so this order is the row order.
     */
    public List<ShortcutInfo> shortcuts;
    public RecyclerView.Adapter adapter;
    public boolean launcherReloaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_setting);
        ((TextView) findViewById(R.id.action_bar_label)).setText(R.string.setting_library);
        findViewById(R.id.action_back).setOnClickListener(new LibraryBackListener(this));
        SwitchIOS showLibrary = findViewById(R.id.show_library_switch);
        showLibrary.setChecked(AppPreferences.getInstance(this).isShowLibraryApp());
        showLibrary.setStatusResult(new LibrarySwitchListener(this));
        OverScrollLayout scrollLayout = findViewById(R.id.library_overscroll);
        new OverScrollHelper(showLibrary, new LibraryOverScrollTouchListener(this, scrollLayout));
        // The workspace is read once here, so apps installed while the screen is open appear only
        // when it is created again.
        ArrayList<ShortcutInfo> apps = LauncherAppState.getInstance(this).mModel.loadWorkspace();
        LauncherUtils.sortByTitle(apps);
        shortcuts = apps;
        RecyclerView list = findViewById(R.id.library_apps);
        list.setLayoutManager(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new LibraryAdapter();
        list.setAdapter(adapter);
    }

    /**
     * Binds rows straight from shortcuts and keeps no copy of its own, so a change to that list
     * shows only after a notify call on this adapter.
     */
    public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return shortcuts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = getLayoutInflater().inflate(R.layout.item_library_app, parent, false);
            // The listener is attached once per holder, not once per binding; it learns the app
            // from the tag that onBindViewHolder sets.
            row.setOnClickListener(new LibraryPickClickListener(LibrarySettingActivity.this));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShortcutInfo info = shortcuts.get(position);
            // Set on every bind so that a recycled row hands the click listener its current app,
            // not the one it showed before.
            holder.itemView.setTag(info);
            ((ImageView) holder.itemView.findViewById(R.id.app_icon)).setImageBitmap(info.iconBitmap);
            ((TextView) holder.itemView.findViewById(R.id.app_name)).setText(info.title);
            ((TextView) holder.itemView.findViewById(R.id.app_library)).setText(LauncherUtils.getCategoryName(info.library, LibrarySettingActivity.this));
        }
    }
}
