/*
 * Fills the paged home screen from a ranked shortcut list. bindItems splits the icons into
 * CellLayout pages and rebuilds the page indicator with one marker per page; bindLibrary may then
 * append the App Library page and its marker. Page switches and swipes from PagedView go to the
 * indicator and to the Launcher, which also rebinds when the date or time changes. bindLibrary
 * must follow bindItems, because bindItems first removes every page.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.widget.PageIndicatorMarker;
import com.welrovan.ioslauncher.widget.PagerIndicator;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppPreferences;

/** The home-screen pages of app icons, with one page-indicator marker per page. */
public class Workspace extends PagedView {
    public final Launcher mLauncher;
    public OnPagedViewListener mPagedViewListener;
    public PagerIndicator mPageIndicator;
    /** Every icon on the pages, in order. */
    public final ArrayList<BubbleTextView> mIcons = new ArrayList<>();
    /** The App Library page after the app pages, null when the settings hide it. */
    public AppLibraryPage mLibraryPage;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Launcher.getLauncher(context);
    }

    public void setPagedViewListener(OnPagedViewListener listener) {
        mPagedViewListener = listener;
    }

    /** Puts the items on pages of countX by countY icons, and one marker per page in the indicator. */
    public void bindItems(List<ShortcutInfo> items, int countX, int countY, int iconSize, boolean showTitles) {
        // Removing all pages and icons first lets this run on every rebind without leaving old
        // pages or icons behind.
        removeAllViews();
        mIcons.clear();
        int perPage = countX * countY;
        CellLayout page = null;
        for (int i = 0; i < items.size(); i++) {
            // A new page starts every countX * countY icons; for example, with a 4 by 6 grid, 30
            // items fill one page of 24 and one of 6.
            if (i % perPage == 0) {
                page = new CellLayout(getContext(), countX, countY);
                addView(page);
            }
            BubbleTextView icon = mLauncher.createShortcut(items.get(i), iconSize, showTitles);
            page.addView(icon);
            mIcons.add(icon);
        }
        // An empty list still gets one blank page, so the current page index stays valid.
        if (getChildCount() == 0) addView(new CellLayout(getContext(), countX, countY));
        if (mPageIndicator != null) {
            mPageIndicator.markers.clear();
            LayoutInflater inflater = mPageIndicator.layoutInflater;
            for (int i = 0; i < getChildCount(); i++) {
                mPageIndicator.markers.add((PageIndicatorMarker) inflater.inflate(R.layout.page_indicator_marker, mPageIndicator, false));
            }
        }
        // The current page is clamped to the new last page; for example, page 3 becomes page 1
        // when only two pages remain.
        mCurrentPage = Math.min(mCurrentPage, getChildCount() - 1);
        setCurrentPage(mCurrentPage);
        if (mPageIndicator != null) mPageIndicator.setActiveMarker(mCurrentPage);
    }

    /**
     * After bindItems: the App Library as the last page, with its marker, when the settings show it
     * (AppPreferences.isShowLibraryApp); current keeps it the current page.
     */
    public void bindLibrary(List<ShortcutInfo> items, int columns, int iconSize, boolean current) {
        // When the library is hidden in the settings, the field is set to null and no page is
        // added.
        mLibraryPage = AppPreferences.getInstance(getContext()).isShowLibraryApp() ? new AppLibraryPage(mLauncher, items, columns, iconSize) : null;
        if (mLibraryPage == null) return;
        addView(mLibraryPage);
        if (mPageIndicator != null) {
            mPageIndicator.markers.add((PageIndicatorMarker) mPageIndicator.layoutInflater.inflate(R.layout.page_indicator_marker, mPageIndicator, false));
        }
        // Passing current moves to the library page; otherwise the page stays. setCurrentPage
        // calls onPageSwitched only on a change, so the marker is set here as well.
        setCurrentPage(current ? getChildCount() - 1 : mCurrentPage);
        if (mPageIndicator != null) mPageIndicator.setActiveMarker(mCurrentPage);
    }

    @Override
    protected void onPageSwitched(int page) {
        if (mPageIndicator != null) mPageIndicator.setActiveMarker(page);
    }

    /** A swipe right on the first page opens the widget page. */
    @Override
    protected void onOverScrollStart() {
        mLauncher.showOpenWidget();
    }

    /** The time, time zone or date changed: icons that show the date are drawn again. */
    public void onEventChanged() {
        // mCache is cleared before bindWorkspace so the rebind does not reuse what it held.
        mLauncher.mAppState.mIconCache.mCache.clear();
        mLauncher.bindWorkspace();
    }

    /** The default wallpaper was changed in the settings. */
    public void changeWallpaper() {
        mLauncher.checkWallpaper();
    }

    /** Shows or hides the Siri-style suggestions widget; these pages hold none. */
    public void visibleSuggestWidget(boolean visible) {
    }
}
