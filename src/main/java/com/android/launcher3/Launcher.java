/*
 * The home activity. onCreate finds the views in the layout, reads the wallpaper and calls
 * bindWorkspace, which puts the first items into the dock and the rest onto the pages and into the
 * App Library. Icons from createShortcut send taps to startAppShortcut, which checks the lock
 * list, starts the app and plays the zoom, and long presses to showMorePopup, which leads to the
 * shake mode. Many public fields are state shared with other views, such as isShakeAnimation, the
 * wallpaper bitmap and the overlays. A package broadcast clears the icon cache and rebinds, and
 * onResume recreates the activity when reloadLauncher is set.
 */
package com.android.launcher3;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.launcher3.dragndrop.DragLayer;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.activity.SplashActivity;
import com.welrovan.ioslauncher.fragment.SearchFullScreenDialog;
import com.welrovan.ioslauncher.view.BlurScreenLayout;
import com.welrovan.ioslauncher.view.HelpView;
import com.welrovan.ioslauncher.view.passcode.PassCodeView;
import com.welrovan.ioslauncher.widget.BlurHotseatLayout;
import com.welrovan.ioslauncher.widget.FragmentWidget;
import com.welrovan.ioslauncher.widget.PagerIndicator;

import java.util.ArrayList;

import app.ads.AppListStorage;
import app.ads.AppPreferences;
import app.ads.BubbleResetListener;
import app.ads.ExpandedImageController;
import app.ads.FadeAnimUtils;
import app.ads.MediaPermission;
import app.ads.SearchGestureListener;
import app.ads.WidgetIconUtils;

/**
 * The home screen: the wallpaper, the pages of app icons with their page indicator, the dock
 * (hotseat), and over them the widget page, the search, the help and the passcode screens.
 * A tap on an icon starts its app; a long press shows its popup, whose first entry makes the icons
 * shake (edit mode).
 */
public class Launcher extends Activity {
    /** Icons in the dock. */
    public static final int HOTSEAT_COUNT = 4;

    public LauncherAppState mAppState;
    public SearchGestureListener detector;
    public DragLayer mDragLayer;
    public Workspace mWorkspace;
    public BlurHotseatLayout mHotseat;
    public ViewGroup mHotseatContent;
    public PagerIndicator mPageIndicator;
    public FragmentWidget mOpenWidgetView;
    public SearchFullScreenDialog searchView;
    public BlurScreenLayout blurScreenLayout;
    public HelpView mHelpView;
    public PassCodeView passCodeScreen;
    /** The widget list sheet; this launcher has none. */
    public View mWidgetsView;
    public ExpandedImageController mOpenAppAnimation;
    /** The popup a long press on an icon shows, or null. */
    public PopupWindow mMorePopup;

    /** The icon whose app was started, animated back when the home screen returns. */
    public BubbleTextView mWaitingForResume;
    public Animator zoomInHomeScreenAnimator;
    public Handler mAnimationHandler = new Handler(Looper.getMainLooper());
    public Handler mWallpaperHandler = new Handler(Looper.getMainLooper());

    public boolean reloadLauncher;
    /** Set when an app is started from here, cleared by the next resume. */
    public boolean isStartIntent;
    /** Set by onStop, cleared by the next resume. */
    public boolean onStop;
    public boolean onPause;
    /** Set when an app is started, so that the next resume may show the rate/upgrade dialogs. */
    public boolean isShowDialog;
    /** True while the icons shake (edit mode). */
    public boolean isShakeAnimation;
    /**
     * The running shake animators, filled by startShakeMode so that stopShakeMode can cancel every
     * one of them.
     */
    public final ArrayList<Animator> mShakeAnimators = new ArrayList<>();

    /**
     * checkWallpaper sets defaultBitmap and mWallpaperBitmap to the same Bitmap;
     * defaultWallpaperResId is the image used when the system wallpaper cannot be read.
     */
    public Bitmap defaultBitmap;
    public int defaultWallpaperResId;
    public Bitmap mWallpaperBitmap;

    /** An app installed, removed or changed: the pages are bound again. */
    public final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The cache is cleared first so that bindWorkspace loads titles and icons again and a
            // changed app shows its new ones; bindWorkspace then rebuilds the dock and every page.
            mAppState.mIconCache.mCache.clear();
            bindWorkspace();
        }
    };

    /** The Launcher this context is or wraps, or null. */
    public static Launcher getLauncher(Context context) {
        // Walks the chain of base contexts, so a view inflated with a wrapper around this activity
        // still finds it. Any other context, such as the application context, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Launcher) return (Launcher) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAppState must be set before bindWorkspace, which reads its model, icon cache and grid
        // profile.
        mAppState = LauncherAppState.getInstance(this);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mHotseatContent = findViewById(R.id.hotseat_content);
        mPageIndicator = findViewById(R.id.page_indicator);
        mOpenWidgetView = findViewById(R.id.open_widget);
        searchView = findViewById(R.id.search_view);
        blurScreenLayout = findViewById(R.id.blur_screen);
        mHelpView = findViewById(R.id.help_view);
        passCodeScreen = findViewById(R.id.pass_code_screen);
        // The workspace gets the indicator before bindWorkspace adds the pages.
        mWorkspace.mPageIndicator = mPageIndicator;
        mOpenAppAnimation = new ExpandedImageController(this);
        // The radius setting is multiplied by the display density, e.g. 20 at density 3 gives 60
        // px.
        mHotseat.setRadius(new AppPreferences(this).getFolderRadius() * getResources().getDisplayMetrics().density);
        ((ViewGroup.MarginLayoutParams) mHotseat.getLayoutParams()).bottomMargin = WidgetIconUtils.getHotSeatMargin(this);
        // checkWallpaper sets the background of mDragLayer, so it must run after mDragLayer is
        // found above.
        checkWallpaper();
        bindWorkspace();
        // The receiver is registered after the first bind, so no broadcast can rebind before the
        // views are set up. The package data scheme is needed because these broadcasts carry
        // package: URIs and would not match a filter without it.
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packageFilter.addDataScheme("package");
        registerReceiver(mPackageReceiver, packageFilter);
        AppPreferences preferences = AppPreferences.getInstance(this);
        // ShowTutorial defaults to true, so the help view shows when the setting was never stored.
        if (preferences.getBoolean("ShowTutorial", true)) {
            mHelpView.setVisibility(View.VISIBLE);
        }
        if (preferences.isFirstStart()) {
            preferences.preferences.edit().putBoolean(getString(R.string.pref_key__first_start), false).apply();
        }
    }

    /** Reads the apps and puts them on the pages and in the dock. */
    public void bindWorkspace() {
        // Read before the pages are rebuilt and passed to bindLibrary, so the rebuild knows the
        // App Library was showing.
        boolean onLibrary = isLibraryVisible();
        ArrayList<ShortcutInfo> items = mAppState.mModel.loadWorkspace();
        int iconSize = (int) WidgetIconUtils.getIconSize(this, getResources().getDimensionPixelSize(R.dimen.launcher_icon_size));
        InvariantDeviceProfile idp = mAppState.mInvariantDeviceProfile;
        // numColumns on the shared profile is overwritten at every bind with what
        // WidgetIconUtils.getGridLayout returns for the current value.
        idp.numColumns = WidgetIconUtils.getGridLayout(this, idp.numColumns);
        mHotseatContent.removeAllViews();
        // The first items, up to HOTSEAT_COUNT, go untitled into the dock: with 10 items the dock
        // takes 0 to 3 and the pages 4 to 9, and with 3 items the pages get none.
        int dockCount = Math.min(HOTSEAT_COUNT, items.size());
        for (int i = 0; i < dockCount; i++) {
            BubbleTextView icon = createShortcut(items.get(i), iconSize, false);
            mHotseatContent.addView(icon);
        }
        // subList is a view over items, not a copy. bindLibrary is then given the whole list, so
        // docked apps also appear in the App Library.
        mWorkspace.bindItems(items.subList(dockCount, items.size()), idp.numColumns, idp.numRows, iconSize, true);
        mWorkspace.bindLibrary(items, idp.numColumns, iconSize, onLibrary);
    }

    /** An icon for the item that starts its app on a tap and shows its popup on a long press. */
    public BubbleTextView createShortcut(ShortcutInfo info, int iconSize, boolean showTitle) {
        BubbleTextView icon = new BubbleTextView(this);
        icon.applyFromShortcutInfo(info, iconSize, showTitle);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppShortcut((BubbleTextView) v);
            }
        });
        icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMorePopup((BubbleTextView) v);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return icon;
    }

    /**
     * Starts the app of the icon, zooming its icon open; a locked app asks for the passcode first.
     * Nothing happens while the icons shake.
     */
    public void startAppShortcut(BubbleTextView icon) {
        if (isShakeAnimation) return;
        ShortcutInfo info = (ShortcutInfo) icon.getTag();
        // The key has the same form as IconCache's customisation key, so a lock applies to one app
        // in one profile.
        String key = AppListStorage.makeAppKey(info.getShortStringComponent(), mAppState.mIconCache.mUserManager.getSerialNumberForUser(info.user));
        // The lock list is read from storage on every tap, so a lock changed elsewhere counts at
        // the next tap.
        if (passCodeScreen != null && AppListStorage.loadLockedApps(this).contains(key) && !passCodeScreen.isUnlocked(icon)) {
            passCodeScreen.show(icon);
            return;
        }
        try {
            // A missing activity or a refused launch shows a toast and returns before any flag or
            // animation is set.
            startActivity(info.intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // These are set only after startActivity succeeded.
        mWaitingForResume = icon;
        isStartIntent = true;
        isShowDialog = true;
        // The zoom runs only when the setting is on and the controller has its expanded image
        // view. The icon is hidden while the copy in the expanded view scales from 1 to
        // animStiffness over expandedWidth ms, and BubbleResetListener takes over when it ends.
        if (ExpandedImageController.openCloseAnimEnabled && mOpenAppAnimation.expandedImage != null) {
            mOpenAppAnimation.expandedImage.setImageBitmap(info.iconBitmap);
            mOpenAppAnimation.expandedImage.setVisibility(View.VISIBLE);
            mOpenAppAnimation.isExpanded = true;
            icon.setAlpha(0f);
            AnimatorSet zoom = new AnimatorSet();
            zoom.playTogether(ObjectAnimator.ofFloat(mOpenAppAnimation.expandedImage, View.SCALE_X, 1f, ExpandedImageController.animStiffness),
                    ObjectAnimator.ofFloat(mOpenAppAnimation.expandedImage, View.SCALE_Y, 1f, ExpandedImageController.animStiffness));
            zoom.setDuration(ExpandedImageController.expandedWidth);
            zoom.addListener(new BubbleResetListener(mOpenAppAnimation, icon));
            zoomInHomeScreenAnimator = zoom;
            zoom.start();
        }
    }

    /**
     * Shows by the icon its two entries: edit the home screen (the shake mode) and edit this app's
     * name and icon (through the splash, as the settings entries go). A tap elsewhere or back
     * closes it.
     */
    public void showMorePopup(final BubbleTextView icon) {
        View content = getLayoutInflater().inflate(R.layout.icon_more_popup, null);
        // The last argument makes the popup focusable, so it receives the back key, and with
        // outside touches enabled a tap outside dismisses it.
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        View.OnClickListener entries = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before either action, so it is gone before the shake
                // starts or the splash opens.
                popup.dismiss();
                if (v.getId() == R.id.popup_edit_home) {
                    startShakeMode();
                } else {
                    startActivity(new Intent(Launcher.this, SplashActivity.class).putExtra("change_name_icon", true)
                            .putExtra("change_name_icon_package_name", ((ShortcutInfo) icon.getTag()).getPackageName()));
                }
            }
        };
        content.findViewById(R.id.popup_edit_home).setOnClickListener(entries);
        content.findViewById(R.id.popup_edit_app).setOnClickListener(entries);
        // Stored for isShowMorePopup. The reference stays after dismissal, and isShowing then
        // answers false.
        mMorePopup = popup;
        popup.showAsDropDown(icon);
    }

    /** The icons shake and the add-widget, done and wallpaper buttons show. */
    public void startShakeMode() {
        // The guard keeps a second call from starting a second set of animators on the same icons.
        if (isShakeAnimation) return;
        isShakeAnimation = true;
        // A copy of the workspace list, so that adding the dock icons leaves mWorkspace.mIcons
        // unchanged.
        ArrayList<View> icons = new ArrayList<View>(mWorkspace.mIcons);
        for (int i = 0; i < mHotseatContent.getChildCount(); i++) icons.add(mHotseatContent.getChildAt(i));
        for (View icon : icons) {
            Animator animator = WidgetIconUtils.createRotationAnimator(icon);
            animator.start();
            mShakeAnimators.add(animator);
        }
        FadeAnimUtils.fadeView(findViewById(R.id.edit_bar), true, 200, null).start();
    }

    /** Ends the shake mode. */
    public void stopShakeMode() {
        isShakeAnimation = false;
        // Cancelling leaves each icon at the angle it had, so the rotation is then set to 0 on
        // every page and dock icon.
        for (Animator animator : mShakeAnimators) animator.cancel();
        mShakeAnimators.clear();
        for (BubbleTextView icon : mWorkspace.mIcons) icon.setRotation(0);
        for (int i = 0; i < mHotseatContent.getChildCount(); i++) mHotseatContent.getChildAt(i).setRotation(0);
        View editBar = findViewById(R.id.edit_bar);
        // Fades only when the bar is visible, so calling this outside the shake mode does not
        // animate a hidden bar.
        if (editBar.getVisibility() == View.VISIBLE) FadeAnimUtils.fadeView(editBar, false, 200, null).start();
    }

    public void showOpenWidget() {
        if (mOpenWidgetView != null) mOpenWidgetView.setVisibility(View.VISIBLE);
    }

    /** Opens the widget page with its add-widgets sheet. */
    public void onClickAddWidgetButton(View v) {
        // Leaving the shake mode first stops the icons and hides the edit bar before the widget
        // page appears.
        stopShakeMode();
        showOpenWidget();
        View add = mOpenWidgetView.findViewById(R.id.addOpenWidget);
        // The page enters its edit mode first, so that Done saves the widget the sheet adds.
        mOpenWidgetView.adapter.widgetClickListener.onClick(add);
        // performClick then opens the sheet as a tap on the add button would.
        add.performClick();
    }

    /** Opens the wallpaper screen the way the app's other entries do, through the splash. */
    public void onClickWallpaperPicker(View v) {
        stopShakeMode();
        startActivity(new Intent(this, SplashActivity.class).putExtra("wallpaper", true));
    }

    /**
     * Reads the wallpaper: the system's when the photos permission allows it to be read, else the
     * one chosen in the app (WidgetIconUtils' wallpaper name).
     */
    public void checkWallpaper() {
        defaultWallpaperResId = WidgetIconUtils.getWallpaperResId(this);
        Drawable wallpaper = null;
        // Without the read permission the system wallpaper is not asked for at all.
        if (checkSelfPermission(MediaPermission.readImagesPermission) == PackageManager.PERMISSION_GRANTED) {
            try {
                // peekDrawable returns null when no wallpaper is set, and a RuntimeException from
                // the service is handled the same way.
                wallpaper = WallpaperManager.getInstance(this).peekDrawable();
            } catch (RuntimeException e) {
                wallpaper = null;
            }
        }
        // Only a BitmapDrawable yields a bitmap; any other drawable falls back to the bundled
        // image.
        Bitmap bitmap = wallpaper instanceof BitmapDrawable ? ((BitmapDrawable) wallpaper).getBitmap() : null;
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 decodes at half width and half height, a quarter of the pixels; e.g.
            // a 2160x3840 image becomes 1080x1920.
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeResource(getResources(), defaultWallpaperResId, options);
        }
        mWallpaperBitmap = bitmap;
        defaultBitmap = bitmap;
        // When even the resource cannot be decoded, the layer is given the resource id directly.
        if (bitmap != null) mDragLayer.setBackground(new BitmapDrawable(getResources(), bitmap));
        else mDragLayer.setBackgroundResource(defaultWallpaperResId);
    }

    /** The wallpaper scaled to w x h, a new bitmap, or null when there is none. */
    public Bitmap getCurrentWallpaperBitmap(int w, int h) {
        // A recycled bitmap or a non-positive size returns null instead of reaching
        // createScaledBitmap; the filter flag smooths the scaling.
        if (mWallpaperBitmap == null || mWallpaperBitmap.isRecycled() || w <= 0 || h <= 0) return null;
        return Bitmap.createScaledBitmap(mWallpaperBitmap, w, h, true);
    }

    /** Reads the open/close animation setting again. */
    public void reloadAnimationSetting() {
        mOpenAppAnimation.loadAnimationSetting();
    }

    public boolean isPassCodeGone() {
        return passCodeScreen == null || passCodeScreen.getVisibility() != View.VISIBLE;
    }

    public void closeSearchView() {
        if (detector != null && searchView != null && searchView.state != 4) {
            detector.animateSearchClose(0);
        }
    }

    public boolean isOpenWidgetVisible() {
        return mOpenWidgetView != null && mOpenWidgetView.getVisibility() == View.VISIBLE;
    }

    public boolean isWidgetBottomVisible() {
        return mWidgetsView != null && mWidgetsView.getVisibility() == View.VISIBLE;
    }

    /** Whether an icon's popup menu shows. */
    public boolean isShowMorePopup() {
        return mMorePopup != null && mMorePopup.isShowing();
    }

    /** Whether an icon is being dragged; icons here are not dragged. */
    public boolean isDragging() {
        return false;
    }

    /** Whether the App Library page is the current page. */
    public boolean isLibraryVisible() {
        // Compares the current page index with the library page's child index, and is false until
        // bindLibrary has created that page.
        return mWorkspace.mLibraryPage != null && mWorkspace.getCurrentPage() == mWorkspace.indexOfChild(mWorkspace.mLibraryPage);
    }

    /** Pauses or resumes clock updates; the pages hold no clock. */
    public void resumeClock(boolean resume) {
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public View getPagerIndicator() {
        return mPageIndicator;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadLauncher) {
            reloadLauncher = false;
            // LauncherAppState.destroy runs before recreate, so the onCreate of the new activity
            // calls getInstance after it.
            LauncherAppState.destroy(this, false);
            // made again, so that all it reads at its creation (navigation bar, dark mode) follows the settings
            recreate();
        }
    }

    /** PassCodeView's Unlock: the device's passcode was given, so the locked app starts. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled passcode prompt, leaves the app locked and
        // starts nothing.
        if (requestCode == PassCodeView.REQUEST_UNLOCK && resultCode == RESULT_OK) {
            passCodeScreen.onUnlocked();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super matches the registration in onCreate; a receiver left
        // registered would keep this activity alive.
        unregisterReceiver(mPackageReceiver);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStop = true;
    }

    /** The home screen stays: back only leaves the shake mode and the widget page. */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. The shake mode is handled first, and the widget
        // page is hidden only when finishEditing returns false, so a true result keeps it showing.
        if (isShakeAnimation) {
            stopShakeMode();
        } else if (isOpenWidgetVisible() && !mOpenWidgetView.finishEditing()) {
            mOpenWidgetView.setVisibility(View.GONE);
        }
    }
}
