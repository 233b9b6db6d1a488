/*
 * Loads the workspace apps sorted by title into a list whose rows carry their ShortcutInfo, and
 * hands row taps to a listener that opens the edit dialog. The open dialog's state lives in this
 * activity's fields: showEditDialog resets the change flags, while updateIcon and onActivityResult
 * update iconPreview and set hasChanges for the save listener to read. A photo returned under
 * request code 102 is drawn into an icon-sized bitmap before it is previewed. The saved
 * customizations are loaded once in onCreate.
 */
package com.welrovan.ioslauncher.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.graphics.LauncherIcons;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.lockscreenos.views.overScroll.OverScrollLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

import app.ads.AppListStorage;
import app.ads.LauncherUtils;
import app.launcher.handlers.AppIconClickListener;
import app.launcher.handlers.BackClickListener;
import app.launcher.handlers.DismissClickListener;
import app.launcher.handlers.LabelFromAppClickListener;
import app.launcher.handlers.OverScrollTouchListener;
import app.launcher.handlers.SaveAppClickListener;
import app.launcher.handlers.ShortcutTagClickListener;
import model.AppCustomization;
import overscroll.OverScrollHelper;

/**
 * Lists the apps; a tap opens a dialog to rename the app and change its icon (a themed icon, a
 * cropped photo or the app's own). Saving stores the change and reloads the home screen. With the
 * extra change_name_icon_package_name the dialog opens for that app at once.
 */
public class EditAppActivity extends AppCompatActivity {
    /** The icons the picker offers; filled on first use. */
    public final ArrayList<Integer> iconChoices = new ArrayList<>();
    /**
     * Three premium drawable ids in a fixed-size list from Arrays.asList; premiumIcons refers to
     * the same list.
     */
    public final Collection<Integer> extraIcons = Arrays.asList(R.drawable.premium_icon_1, R.drawable.premium_icon_2, R.drawable.premium_icon_3);
    public final Collection<Integer> premiumIcons = extraIcons;
    /**
     * Reset for each dialog; updateIcon clears it whenever a newly chosen icon is shown.
     */
    public boolean defaultIconRestored;
    /**
     * Becomes true once anything in the open dialog changes; showEditDialog sets it back to false.
     */
    public boolean hasChanges;
    /**
     * Set together with customImageSelected when a picked photo decodes; reset for each dialog.
     */
    public boolean iconChanged;
    public boolean customImageSelected;
    /**
     * Cleared to null for each dialog.
     */
    public String originalLabel;
    public LauncherAppState appState;
    /** The saved custom names and icons, by AppListStorage.makeAppKey. */
    public HashMap<String, AppCustomization> customizations;
    /**
     * Tied to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled once in onCreate and read by AppRowAdapter by position, in title order after
     * loadApps.
     */
    public final ArrayList<ShortcutInfo> apps = new ArrayList<>();
    public RecyclerView.Adapter appsAdapter;
    public RecyclerView appsRecyclerView;
    public KProgressHUD progressHud;
    /**
     * The preview of the most recently opened dialog; null until a dialog opens, which
     * onActivityResult checks.
     */
    ImageView iconPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_app);
        appState = LauncherAppState.getInstance(this);
        // Loaded once here and not reloaded while the activity lives.
        customizations = AppListStorage.loadChangeNameIcons(this);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        OverScrollLayout overScrollLayout = findViewById(R.id.overscroll_edit);
        // a press on Back starts no bounce
        new OverScrollHelper(findViewById(R.id.back), new OverScrollTouchListener(this, overScrollLayout));
        appsRecyclerView = findViewById(R.id.list_apps);
        appsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Apps are loaded before the adapter is set, so the first layout already has every row and
        // the search below can find the requested app.
        loadApps();
        appsAdapter = new AppRowAdapter(new ShortcutTagClickListener(this));
        appsRecyclerView.setAdapter(appsAdapter);
        String packageName = getIntent().getStringExtra("change_name_icon_package_name");
        // Only the first app with the requested package gets a dialog; a null extra matches
        // nothing, so no dialog opens.
        for (ShortcutInfo info : apps) {
            if (packageName != null && packageName.equals(info.getPackageName())) {
                showEditDialog(this, info);
                break;
            }
        }
    }

    private void loadApps() {
        // Appends to apps, so calling it twice would list every app twice; onCreate calls it once.
        apps.addAll(appState.mModel.loadWorkspace());
        LauncherUtils.sortByTitle(apps);
    }

    /** Opens the edit dialog of one app, with nothing changed yet. */
    public static void showEditDialog(EditAppActivity activity, ShortcutInfo info) {
        // All dialogs share these fields, so they are reset here to keep a previous dialog's edits
        // out of this one.
        activity.hasChanges = false;
        activity.defaultIconRestored = false;
        activity.iconChanged = false;
        activity.customImageSelected = false;
        activity.originalLabel = null;
        // Inflated with no parent; the window size is set after show() below.
        View view = LayoutInflater.from(activity).inflate(R.layout.edit_app_dialog, null);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show, and the title bar
        // takes no space.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        EditText nameField = view.findViewById(R.id.edit_name);
        nameField.setText(info.title);
        activity.iconPreview = view.findViewById(R.id.icon_preview);
        activity.iconPreview.setImageBitmap(info.iconBitmap);
        view.findViewById(R.id.label_from_app).setOnClickListener(new LabelFromAppClickListener(activity, info, nameField));
        // The last argument picks the action: 0 for choosing an icon, 1 for restoring the default
        // icon.
        view.findViewById(R.id.choose_icon).setOnClickListener(new AppIconClickListener(activity, info, 0));
        view.findViewById(R.id.default_icon).setOnClickListener(new AppIconClickListener(activity, info, 1));
        view.findViewById(R.id.save).setOnClickListener(new SaveAppClickListener(activity, info, nameField, activity.iconPreview, dialog));
        view.findViewById(R.id.cancel_edit).setOnClickListener(new DismissClickListener(activity, dialog));
        dialog.show();
        // Set after show(), once the window has its attributes, so the dialog fills the screen
        // width and wraps its height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setIconPreview(Bitmap bitmap) {
        iconPreview.setImageBitmap(bitmap);
    }

    /** Shows a chosen icon; it is a change, and a custom icon, unlike a restored default one. */
    public void updateIcon(Bitmap bitmap) {
        setIconPreview(bitmap);
        hasChanges = true;
        defaultIconRestored = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 102 with a usable Uri, and only while a dialog's preview exists.
        if (requestCode != 102 || resultCode != RESULT_OK || data == null || data.getData() == null || iconPreview == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // A stream that cannot be decoded yields null and leaves everything unchanged.
            Bitmap photo = BitmapFactory.decodeStream(in);
            if (photo != null) {
                iconChanged = true;
                customImageSelected = true;
                // Drawn at scale 1 into the square icon bounds, so a non-square photo is stretched
                // to fill the whole icon.
                updateIcon(LauncherIcons.createIconBitmap(new BitmapDrawable(getResources(), photo), this, 1f));
            }
        } catch (IOException e) {
            // An I/O failure only prints the stack trace; the preview stays as it was.
            e.printStackTrace();
        }
    }

    /** The icon choices of the picker, each view tagged with its drawable id. */
    public class IconChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<Integer> icons;
        private final View.OnClickListener listener;

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public IconChoiceAdapter(ArrayList<Integer> icons, View.OnClickListener listener) {
            this.icons = icons;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_choice, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            view.setImageResource(icons.get(position));
            // The tag carries the drawable id to the click listener.
            view.setTag(icons.get(position));
            view.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return icons.size();
        }
    }

    /** The apps, each row tagged with its ShortcutInfo. */
    class AppRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final View.OnClickListener listener;

        AppRowAdapter(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_app, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShortcutInfo info = apps.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.app_icon)).setImageBitmap(info.iconBitmap);
            ((TextView) holder.itemView.findViewById(R.id.app_name)).setText(info.title);
            // The tag gives the listener this row's ShortcutInfo, so one listener serves every
            // row.
            holder.itemView.setTag(info);
            holder.itemView.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
