/*
 * Handles two buttons of the app-edit screen, picked by the mode passed in. Mode 0 opens a dialog
 * of icons the user can pick for the shortcut, and any other mode restores the app's default icon.
 * The icon dialog wires its cancel, photo and per-icon handlers to the activity and shortcut, and
 * fills the activity's shared iconChoices list only while it is empty. The restore path looks up
 * the launcher activity for the shortcut's component and user, then builds a bitmap from a mapped,
 * cached or package icon. That bitmap becomes the activity's preview, and the edit is marked as
 * changed.
 */
package app.launcher.handlers;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.IconCache;
import com.android.launcher3.SessionCommitReceiver;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;
import com.android.launcher3.graphics.LauncherIcons;
import com.welrovan.ioslauncher.activity.EditAppActivity;
import com.welrovan.ioslauncher.view.CustomGridLayoutManager;
import com.smarttool.iphonelauncher.R;

import app.ads.WidgetIconUtils;

import java.util.ArrayList;

public final class AppIconClickListener implements View.OnClickListener {
    public final EditAppActivity activity;
    public final ShortcutInfo shortcut;
    /**
     * 0 opens the icon picker; every other value restores the default icon.
     */
    public final int mode;

    public AppIconClickListener(EditAppActivity activity, ShortcutInfo shortcut, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.shortcut = shortcut;
    }
    // ================================================================
    // ==================== DIALOG CHỌN ICON ==========================
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                EditAppActivity editAppActivity = this.activity;
                ShortcutInfo shortcutInfo = this.shortcut;
                /* Khởi tạo dialog */
                LayoutInflater inflater = LayoutInflater.from(editAppActivity);
                // Inflated with a null parent, so the root's layout parameters are not applied by
                // the inflater.
                View embeddedView = inflater.inflate(R.layout.edit_icon_app_dialog, null);
                final Dialog iconDialog = new Dialog(editAppActivity);
                iconDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // Cài đặt cho dialog
                iconDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                iconDialog.setContentView(embeddedView);

                // Cài đặt sự kiện cho dialog
                embeddedView.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(editAppActivity, iconDialog));
                embeddedView.findViewById(R.id.my_photo).setOnClickListener(new CropImageClickListener(editAppActivity, iconDialog));


                // Thiết lập RecyclerView
                RecyclerView recyclerView = embeddedView.findViewById(R.id.recyclerView);

                // Built with the activity's iconChoices list, which is filled further down only
                // when empty. Picks go to IconPickClickListener, which also receives the dialog.
                EditAppActivity.IconChoiceAdapter adapter =
                        editAppActivity.new IconChoiceAdapter(editAppActivity.iconChoices, new IconPickClickListener(editAppActivity, shortcutInfo, iconDialog));

                // Registered on the cancel button's ViewTreeObserver, so PreDrawSizeListener runs
                // before that view tree is drawn. It receives the dialog view and the list.
                View dialogButton = embeddedView.findViewById(R.id.cancel);
                ViewTreeObserver viewTreeObserver = dialogButton.getViewTreeObserver();
                viewTreeObserver.addOnPreDrawListener(new PreDrawSizeListener(editAppActivity, embeddedView, recyclerView));

                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new CustomGridLayoutManager(editAppActivity, 3));

                // Filled only while empty, so reopening the dialog adds no duplicates. extraIcons
                // come first, then the 18 built-in drawables in the order listed.
                if (editAppActivity.iconChoices.isEmpty()) {
                    editAppActivity.iconChoices.addAll(editAppActivity.extraIcons);

                    // Double-brace initialization: an anonymous ArrayList subclass whose instance
                    // initializer adds the drawable IDs.
                    editAppActivity.iconChoices.addAll(new ArrayList<Integer>() {{
                        add(R.drawable.safari_icon);
                        add(R.drawable.calculator_icon);
                        add(R.drawable.store_icon);
                        add(R.drawable.game_icon);
                        add(R.drawable.notes_icon);
                        add(R.drawable.ic_home);
                        add(R.drawable.contact_icon);
                        add(R.drawable.settings_icon);
                        add(R.drawable.photos_icon);
                        add(R.drawable.ic_files);
                        add(R.drawable.ic_videos);
                        add(R.drawable.camera_icon);
                        add(R.drawable.clock_icon);
                        add(R.drawable.calendar_icon);
                        add(R.drawable.ic_weather);
                        add(R.drawable.email_icon);
                        add(R.drawable.call_icon);
                        add(R.drawable.message_icon);
                    }});
                }

                // Hiển thị dialog
                iconDialog.show();
                break;
            }
            default: {
                EditAppActivity editAppActivity = this.activity;
                ShortcutInfo shortcut = this.shortcut;
                // After a bitmap has been restored, defaultIconRestored stays true and later
                // clicks do nothing.
                if (!editAppActivity.defaultIconRestored) {
                    // Clear ảnh
                    WidgetIconUtils.availableIcons = null;
                    // Null when no launcher activity matches the component and user. The labelled
                    // block below then goes straight to the package lookup.
                    LauncherActivityInfo info = SessionCommitReceiver.getLauncherActivity(editAppActivity.getBaseContext(), shortcut.intent.getComponent(), shortcut.user);
                    Bitmap iconBitmap = null;
                    boolean iconFromPackage = false;
                    Context context = editAppActivity.getBaseContext();
                    // Falls back to the package icon when there is no launcher activity or loading it fails
                    iconLookup:
                    {
                        if (info != null) {
                            try {
                                // iconFromPackage is true only when mappingDrawable returns an
                                // icon. Otherwise the activity icon at the icon cache's density is
                                // used and the flag is false.
                                Drawable icon = IconCache.mappingDrawable(info, shortcut.intent.getComponent(), editAppActivity);
                                if (icon == null) {
                                    IconCache iconCache = editAppActivity.appState.mIconCache;
                                    icon = info.getIcon(iconCache.mIconDpi);
                                    iconFromPackage = false;
                                } else {
                                    iconFromPackage = true;
                                }
                                UserHandle user = info.getUser();

                                iconBitmap = LauncherIcons.createBadgedIconBitmap(icon, user, editAppActivity, iconFromPackage);
                                // Leaving the labelled block skips the package fallback. An
                                // exception instead falls through to it, with iconBitmap still
                                // null.
                                break iconLookup;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        PackageManager pm = editAppActivity.getPackageManager();
                        Intent launchIntent = shortcut.intent;
                        Drawable icon = null;
                        // With no intent, iconBitmap stays null and the preview is left as it was.
                        if (launchIntent != null) {
                            boolean isToggle = Utilities.isSystemApp(context, launchIntent);
                            // Only intents naming a package get a custom lookup. System apps go
                            // through loadAppIcon with the component, and other apps through
                            // resolveIconForPackage.
                            if (launchIntent.getPackage() != null) {
                                if (isToggle) {
                                    ComponentName component = launchIntent.getComponent();
                                    String packageName = launchIntent.getPackage();
                                    // For a contacts package with a component, the component's
                                    // string form is passed in place of the package name.
                                    if (packageName.contains("com.android.contacts") && component != null) {
                                        packageName = component.toString();
                                    }
                                    icon = WidgetIconUtils.loadAppIcon(packageName, context, component);
                                } else {
                                    icon = WidgetIconUtils.resolveIconForPackage(launchIntent.getPackage(), context);
                                }
                            }
                            // Falls back to PackageManager's activity icon when the custom lookups
                            // gave nothing. A NameNotFoundException is only logged and leaves icon
                            // null.
                            if (icon == null) {
                                try {
                                    icon = pm.getActivityIcon(launchIntent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (icon != null) {
                                iconBitmap = LauncherIcons.createIconBitmap(icon, context, 1);
                            }
                        }
                    }
                    // Only a found bitmap updates the preview and the flags. If every lookup
                    // failed, defaultIconRestored stays false and a later click tries again.
                    if (iconBitmap != null) {
                        editAppActivity.setIconPreview(iconBitmap);
                        // Có thay đổi
                        editAppActivity.hasChanges = true;
                        editAppActivity.defaultIconRestored = true;
                    }
                }
                break;
            }
        }

    }
}
