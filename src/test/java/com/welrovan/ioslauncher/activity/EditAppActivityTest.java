/*
 * Tests the name and icon editor in EditAppActivity. setUp registers two fake apps, Mail and
 * Notes, with the shadow LauncherApps and PackageManager, makes AsyncTask work run inline, and
 * resets LauncherAppState. Each test opens the edit dialog, either directly by package extra or by
 * tapping a row in the app list. It then drives the dialog's buttons and checks three things: the
 * first entry of the JSON list saved in the "change_name_icon" preferences, the preview bitmap,
 * and the RELOAD_HOME_LAUNCHER broadcast.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.view.cropimage.CropImageOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditAppActivityTest {
    /**
     * Package of the app that most tests edit. The mail() helper finds its row by this value.
     */
    private static final String MAIL = "com.example.mail";
    private final Context context = RuntimeEnvironment.getApplication();
    private EditAppActivity activity;

    @Before
    public void setUp() throws Exception {
        // AsyncTask bodies run synchronously on the calling thread, so their results are in place
        // as soon as a click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        addApp(MAIL, "Mail");
        addApp("com.example.notes", "Notes");
        // LauncherAppState is reset only after both apps are registered.
        LauncherAppState.destroy(context, false);
    }

    /** An installed app with a launcher activity, as LauncherApps lists it. */
    static void addApp(String pkg, String label) throws Exception {
        // The activity is named pkg + ".Main" and carries a non-localized label. That label is the
        // name the editor shows and that label_from_app restores.
        ActivityInfo ai = new ActivityInfo();
        ai.packageName = pkg;
        ai.name = pkg + ".Main";
        ai.nonLocalizedLabel = label;
        ai.applicationInfo = new ApplicationInfo();
        ai.applicationInfo.packageName = pkg;
        UserHandle user = Process.myUserHandle();
        // LauncherActivityInfo has no public constructor here. It is built by reflection from the
        // hidden LauncherActivityInfoInternal, with no incremental-install state, for the current
        // user.
        Object internal = ReflectionHelpers.callConstructor(Class.forName("android.content.pm.LauncherActivityInfoInternal"),
                ClassParameter.from(ActivityInfo.class, ai),
                ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(UserHandle.class, user));
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                ClassParameter.from(internal.getClass(), internal));
        Context context = RuntimeEnvironment.getApplication();
        // Makes LauncherApps list the activity for this user.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(user, info);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = ai.applicationInfo;
        // The package is also installed in the shadow PackageManager, with the activity and a
        // MAIN/LAUNCHER filter, so that launcher-intent queries resolve to it as well.
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        ComponentName cn = new ComponentName(pkg, ai.name);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(ai);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    /**
     * Launching with a package name opens the edit dialog for that app straight away. This stores
     * the activity in the field and returns the most recently shown dialog.
     */
    private Dialog openEditDialog(String pkg) {
        Intent intent = new Intent(context, EditAppActivity.class).putExtra("change_name_icon_package_name", pkg);
        activity = Robolectric.buildActivity(EditAppActivity.class, intent).setup().get();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks, then drains the main looper so posted work such as dialog dismissal finishes before
     * the next assertion.
     */
    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The preview must hold a BitmapDrawable. The tests compare these bitmaps by identity to tell
     * whether the icon changed.
     */
    private Bitmap preview(Dialog dialog) {
        return ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.icon_preview)).getDrawable()).getBitmap();
    }

    /** Opens the icon picker and taps the choice at this position. */
    private void pickIcon(Dialog edit, int position) {
        click(edit, R.id.choose_icon);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Creates and binds one holder at the given position by hand, with view type 0, instead of
        // laying the list out. The click then reaches the adapter's handler for that choice.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A completed choice is expected to close the picker.
        assertFalse(picker.isShowing());
    }

    private JSONObject savedEntry() throws Exception {
        // The saved list is a JSON array whose items are JSON strings. A missing key counts as an
        // empty array, and the first entry or null is returned.
        String list = context.getSharedPreferences("change_name_icon", 0).getString("change_name_icon_list", "[]");
        JSONArray array = new JSONArray(list);
        return array.length() == 0 ? null : new JSONObject(array.getString(0));
    }

    /**
     * True if any broadcast so far, not only the last, was RELOAD_HOME_LAUNCHER.
     */
    private boolean reloadSent() {
        for (Intent i : shadowOf((android.app.Application) context).getBroadcastIntents()) {
            if ("RELOAD_HOME_LAUNCHER".equals(i.getAction())) return true;
        }
        return false;
    }

    @Test
    public void renameIsSavedAndTheHomeScreenShowsTheNewName() throws Exception {
        // Home is built and then stopped first, so it is in the background when the edit
        // broadcasts its reload and picks it up on the next start.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop();
        // Without a package extra the activity shows the list of apps instead of a dialog.
        activity = Robolectric.buildActivity(EditAppActivity.class).setup().get();
        RecyclerView apps = activity.findViewById(R.id.list_apps);
        RecyclerView.ViewHolder row = apps.getAdapter().createViewHolder(apps, 0);
        // Binds the row at mail's index in activity.apps, so the click opens the dialog for mail.
        apps.getAdapter().bindViewHolder(row, activity.apps.indexOf(mail(activity)));
        row.itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mail", ((EditText) dialog.findViewById(R.id.edit_name)).getText().toString());

        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Post");
        click(dialog, R.id.save);

        assertFalse(dialog.isShowing());
        JSONObject entry = savedEntry();
        // The component is stored in short flattened form: package "/" then the class name
        // relative to the package.
        assertEquals("com.example.mail/.Main", entry.getString("componentName"));
        assertTrue(entry.getBoolean("isChangeName"));
        assertEquals("Post", mailTitle(activity));
        home.restart().start().resume();
        // the reload recreates the home screen
        shadowOf(Looper.getMainLooper()).idle();
        // The renamed icon may sit on a page or in the dock, so both containers are searched by
        // content description.
        assertTrue(findText(home.get().mWorkspace, "Post") || findText(home.get().mHotseatContent, "Post"));
    }

    private static boolean findText(View view, String text) {
        // Matches on content description, not on the visible text.
        if (view instanceof TextView && view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void labelFromAppTakesTheNameBackAndDropsTheEntry() throws Exception {
        Dialog dialog = openEditDialog(MAIL);
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Post");
        click(dialog, R.id.save);
        assertTrue(savedEntry().getBoolean("isChangeName"));

        // Reopening shows the saved name. label_from_app puts back the app's own label, and saving
        // that removes the entry instead of storing an unchanged one.
        dialog = openEditDialog(MAIL);
        assertEquals("Post", ((EditText) dialog.findViewById(R.id.edit_name)).getText().toString());
        click(dialog, R.id.label_from_app);
        assertEquals("Mail", ((EditText) dialog.findViewById(R.id.edit_name)).getText().toString());
        click(dialog, R.id.save);

        assertNull(savedEntry());
        // A newly built screen lists mail under its original title again.
        assertEquals("Mail", mailTitle(Robolectric.buildActivity(EditAppActivity.class).setup().get()));
    }

    private static ShortcutInfo mail(EditAppActivity screen) {
        for (ShortcutInfo info : screen.apps) {
            if (MAIL.equals(info.getPackageName())) return info;
        }
        return null;
    }

    private static String mailTitle(EditAppActivity screen) {
        return mail(screen).title.toString();
    }

    @Test
    public void themedIconPickIsSavedAsCustomIcon() throws Exception {
        Dialog dialog = openEditDialog(MAIL);
        Bitmap before = preview(dialog);
        // Positions below extraIcons.size() hold the extra icons, so this index is the first
        // built-in one. The picker holds the extra icons plus 18 built-in ones.
        pickIcon(dialog, activity.extraIcons.size()); // the first built-in icon
        assertEquals(activity.extraIcons.size() + 18, activity.iconChoices.size());
        assertNotSame(before, preview(dialog));
        click(dialog, R.id.save);

        JSONObject entry = savedEntry();
        assertTrue(entry.getBoolean("isChangeIcon"));
        assertFalse(entry.getBoolean("isChangeName"));
        // The saved icon is the very bitmap shown in the preview, not a copy.
        assertSame(preview(dialog), mail(activity).iconBitmap);
    }

    @Test
    public void iconPickerListTakesSeventyPercentOfTheScreenHeight() {
        Dialog dialog = openEditDialog(MAIL);
        click(dialog, R.id.choose_icon);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Dispatching pre-draw runs the picker's sizing listener. The list height is expected to
        // be (int) (heightPixels × 0.7); for example, 1920 gives 1344.
        picker.findViewById(R.id.cancel).getViewTreeObserver().dispatchOnPreDraw();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        assertEquals((int) (metrics.heightPixels * 0.7f), picker.findViewById(R.id.recyclerView).getLayoutParams().height);
    }

    @Test
    public void editDialogIsAboutAsWideAsTheScreen() {
        Dialog dialog = openEditDialog(MAIL);
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // After the looper settles, the dialog window is expected to be wider than 90% of the real
        // screen width.
        assertTrue(dialog.getWindow().getDecorView().getWidth() > metrics.widthPixels * 0.9f);
    }

    @Test
    public void premiumIconWithAdsOnOpensGoPremium() {
        Dialog dialog = openEditDialog(MAIL);
        Bitmap before = preview(dialog);
        // Position 0 is the first extra icon. Here it opens ActivityGoPremium and leaves the
        // preview and hasChanges untouched.
        pickIcon(dialog, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoPremium.class.getName(), next.getComponent().getClassName());
        assertSame(before, preview(dialog));
        assertFalse(activity.hasChanges);
    }

    @Test
    public void photoFromCropScreenBecomesTheIcon() throws Exception {
        Dialog dialog = openEditDialog(MAIL);
        click(dialog, R.id.choose_icon);
        click(ShadowDialog.getLatestDialog(), R.id.my_photo);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Bundle bundle = crop.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        // The bundle needs the app's class loader before CropImageOptions can be read out of it.
        bundle.setClassLoader(CropImageOptions.class.getClassLoader());
        assertTrue(((CropImageOptions) bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS")).fixAspectRatio);

        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap before = preview(dialog);
        // Returns the file as if the crop screen had finished. The activity decodes it into the
        // preview and marks a custom image.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertNotSame(before, preview(dialog));
        assertTrue(activity.customImageSelected);
        click(dialog, R.id.save);
        assertTrue(savedEntry().getBoolean("isChangeIcon"));
    }

    @Test
    public void restoredDefaultIconIsNotCustomButALaterPickIs() throws Exception {
        Dialog dialog = openEditDialog(MAIL);
        // First round: a built-in icon is picked and saved as a changed icon.
        pickIcon(dialog, activity.extraIcons.size());
        click(dialog, R.id.save);
        assertTrue(savedEntry().getBoolean("isChangeIcon"));

        dialog = openEditDialog(MAIL);
        Bitmap themed = preview(dialog);
        // Second round: default_icon puts back a different bitmap than the saved themed one, and
        // saving that drops the entry.
        click(dialog, R.id.default_icon);
        assertNotSame(themed, preview(dialog));
        assertTrue(activity.defaultIconRestored);
        click(dialog, R.id.save);
        assertNull(savedEntry());

        dialog = openEditDialog(MAIL);
        // Third round: after restoring the default, a new pick must again count as a change.
        click(dialog, R.id.default_icon);
        pickIcon(dialog, activity.extraIcons.size() + 1);
        click(dialog, R.id.save);
        assertTrue(savedEntry().getBoolean("isChangeIcon"));
    }

    @Test
    public void unchangedDialogSavesNothing() throws Exception {
        Dialog dialog = openEditDialog(MAIL);
        click(dialog, R.id.save);
        assertFalse(dialog.isShowing());
        assertFalse(reloadSent());
        assertNull(savedEntry());
        // With nothing changed, the preference key is never written, not even as an empty list.
        assertFalse(context.getSharedPreferences("change_name_icon", 0).contains("change_name_icon_list"));
    }
}
