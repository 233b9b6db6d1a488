/*
 * Widget page shown over the launcher. It has a search bar, a two-column grid of widget items that
 * can be reordered by dragging, and an edit mode with add, done and wallpaper buttons. The
 * constructor inflates the layout, wires up the grid and listeners, and queues a WidgetLoader on a
 * single-thread executor; saves of the widget order are queued on the same executor. Edit mode
 * inserts items of types 62 and 63 and removes them on exit. An add-widgets overlay is created on
 * first use and closed by insertWidget or setEditing. While the page is visible, the launcher's
 * workspace, hotseat and page indicator are scaled down and hidden.
 */
package com.welrovan.ioslauncher.widget;

import app.ads.AdsUtils;
import app.ads.AppPreferences;
import app.ads.WidgetIconUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Insettable;
import com.android.launcher3.InsettableFrameLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.Utilities;
import com.android.launcher3.widget.AddOpenWidgetsView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.welrovan.ioslauncher.lockscreenos.views.overScroll.OverScrollLayout;
import com.welrovan.ioslauncher.widget.weather.WeatherView;
import com.smarttool.iphonelauncher.R;

import callbacks.AddWidgetClickListener;
import callbacks.AddWidgetsTouchListener;
import callbacks.FragmentTouchListener;
import callbacks.WidgetDragCallback;
import callbacks.WidgetSpanLookup;

import loaders.WidgetLoader;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.launcher.handlers.ActionClickListener;

import adapters.WidgetListAdapter;

import models.WidgetPageItem;

public class FragmentWidget extends FrameLayout implements View.OnClickListener, Insettable {
    public Launcher launcher;
    public RealtimeBlurView blurView;
    /**
     * Search bar background alpha in light mode; styleBackground ignores it in dark mode.
     */
    public float searchAlpha =  0.5f;
    public RecyclerView recyclerView;
    public WidgetListAdapter adapter;

    public OverScrollLayout scrollLayout;
    /**
     * A single worker runs tasks one at a time in submission order, so a save queued by setEditing
     * waits behind the loader.
     */
    public ExecutorService executor;
    public WeatherView weatherView;
    public WidgetLoader loader;
    public View addButton;
    public View doneButton;
    public View wallpaperButton;
    public Handler handler = new Handler();
    public boolean loaded = false;
    /**
     * Item list handed to the adapter; changes made in this class are followed by an adapter
     * notify call.
     */
    public ArrayList<WidgetPageItem> widgets = new ArrayList<>();
    public AddOpenWidgetsView addWidgetsView;
    /**
     * Set while the overlay's slide-down animation runs, so insertWidget cannot start a second
     * close.
     */
    public boolean addingWidget = false;
    /**
     * Starts empty and is replaced by setInsets; button, padding and recycler offsets are computed
     * from it.
     */
    public Rect insets = new Rect();
    /**
     * Set through setBackgroundView and hidden whenever the page leaves the visible state.
     */
    public View backgroundView;

    public FragmentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fragment_widget, this, true);
        launcher = Launcher.getLauncher(context);
        // Tapping the search bar's rounded background opens a web search (see onClick).
        DarkenRoundedBackgroundFrameLayout back = findViewById(R.id.search_back_ground);
        int radius = getResources().getDimensionPixelOffset(R.dimen._16sdp);
        back.setRadius(radius);
        back.setBackgroundColor(Color.TRANSPARENT);
        styleBackground(back, searchAlpha);
        back.setOnClickListener(this);

        TextView searchTxt = findViewById(R.id.search_text);
        AppCompatImageView imgSearch = findViewById(R.id.img_search);
        AppPreferences preferences = AppPreferences.getInstance(imgSearch.getContext());
        int currentColor ;
        // The text and the search icon share one color: near-white in dark mode, the gray resource
        // otherwise.
        if(preferences.isDarkMode()){
            searchTxt.setTextColor(Color.parseColor("#fafafa"));
            currentColor = Color.parseColor("#fafafa");
        } else {
            searchTxt.setTextColor(getResources().getColor(R.color.gray));
            currentColor = getResources().getColor(R.color.gray);
        }
        imgSearch.setColorFilter(currentColor);

        blurView = findViewById(R.id.blur_view);
        scrollLayout = findViewById(R.id.overscrollWidget);
        executor = Executors.newSingleThreadExecutor();

        recyclerView = findViewById(R.id.recycler_view);
        // Two columns; WidgetSpanLookup decides how many columns each position spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new WidgetSpanLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new WidgetListAdapter(widgets, getContext());
        adapter.widgetClickListener = new ActionClickListener(this);
        recyclerView.setAdapter(adapter);
        WidgetDragCallback dragCallback = new WidgetDragCallback(this);
        // Attaching the helper enables drag reordering, with moves handled by WidgetDragCallback.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        addButton = findViewById(R.id.addOpenWidget);
        doneButton =  findViewById(R.id.doneOpenWidget);
        wallpaperButton = findViewById(R.id.firstWallpaper);
        addButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        blurView.setOnTouchListener(new FragmentTouchListener(this));
        loader = new WidgetLoader(this);
        // The loader runs on the executor's thread once all the views and the adapter above are
        // set up.
        executor.submit(loader);
    }

    /**
     * Both branches leave edit mode. With editing true the buttons are made visible, scaled out
     * and set to gone when the animation ends; with false they are hidden at once. The done button
     * uses (true, true), finishEditing uses (true, false) and hiding the page uses (false, false).
     */
    public void setEditing(boolean editing, boolean saveChanges) {
        // Returns without any change if any of these was not found.
        if (addButton == null || doneButton == null || adapter == null || wallpaperButton == null) {
            return;
        }
        if (editing) {
            addButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
            wallpaperButton.setVisibility(View.VISIBLE);
            // One animation object drives all three buttons, and its end listener hides all three
            // together.
            Animation scaleAnimOut = AnimationUtils.loadAnimation(getContext(), R.anim.scale_out);
            scaleAnimOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    addButton.setVisibility(View.GONE);
                    doneButton.setVisibility(View.GONE);
                    wallpaperButton.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            addButton.startAnimation(scaleAnimOut);
            doneButton.startAnimation(scaleAnimOut);
            wallpaperButton.startAnimation(scaleAnimOut);
        } else {
            addButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            wallpaperButton.setVisibility(View.GONE);
        }
        // In both branches the adapter leaves edit mode and rebinds every item.
        adapter.editing = false;
        adapter.notifyDataSetChanged();
        // Any open add-widgets overlay and its dim layer are hidden, and a pending add is reset.
        if (addWidgetsView != null) {
            addWidgetsView.setVisibility(View.GONE);
            addingWidget = false;
            if (addWidgetsView.getBackgroundView() != null) {
                addWidgetsView.getBackgroundView().setVisibility(View.GONE);
            }
        }

        if (saveChanges) {
            // A copy taken here, on the main thread that changes widgets, is what the worker saves.
            final ArrayList<WidgetPageItem> selectedWidgets = new ArrayList<>(widgets);
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    Context context = getContext();
                    ArrayList<Integer> ids = new ArrayList<>();
                    for (WidgetPageItem  widget : selectedWidgets) {
                        // Items of types 60 to 63 are left out, so only other types are saved, in
                        // list order; types [5, 62, 7, 60] save [5, 7].
                        if (widget.type != 60
                                && widget.type != 61
                                && widget.type != 62
                                && widget.type != 63
                        ) {
                            ids.add(widget.type);
                        }
                    }
                    WidgetIconUtils.saveWidgetIds(context, ids);
                }
            });
        }
    }

    /**
     * Closes the add-widgets overlay with a slide-down and inserts the widget once the animation
     * ends; a null widget only closes it. Nothing happens while the overlay is hidden, animating
     * or already closing. onClick must have created addWidgetsView before this is called.
     */
    public void insertWidget(WidgetPageItem widget) {
        if (!addWidgetsView.isRunningAnimation && !addingWidget && addWidgetsView.getVisibility() == View.VISIBLE) {
            Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    addingWidget = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    addWidgetsView.setVisibility(View.GONE);
                    addingWidget = false;
                    if (widget != null) {
                        // The widget goes just before the last type-60 item, or at the front if
                        // there is none: in [A, B, 60] the last 60 is at index 2, which gives [A,
                        // B, new, 60].
                        int position = 0;
                        for (int i = widgets.size() - 1; i >= 0; i--) {
                            if (widgets.get(i).type == 60) {
                                position = i;
                                break;
                            }
                        }
                        widgets.add(position, widget);
                        adapter.notifyItemInserted(position);
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (addWidgetsView.getBackgroundView() != null) {
                // The dim layer fades out over 300 ms while the content slides down.
                addWidgetsView.getBackgroundView().animate().setDuration(300).alpha(0).start();
            }

            addWidgetsView.getContentView().startAnimation(slideDown);
            addWidgetsView.hideKeyboard();
        }
    }

    /**
     * Entering edit mode adds the two placeholder items once, guarded by hasPlaceholder; leaving
     * it removes every item of type 62 or 63. Recycler offsets are reapplied either way, and the
     * adapter is refreshed only if the list changed.
     */
    public void updatePlaceholders(boolean isEditing) {
        boolean shouldUpdate = false;
        if (isEditing) {
            if (!hasPlaceholder()) {
                addPlaceholders(widgets);
                shouldUpdate = true;
            }
        } else {
            // Walking from the end keeps the indices of items not yet visited valid after each
            // removal.
            for (int i = widgets.size() - 1; i >= 0; i--){
                if (widgets.get(i).type == 62 || widgets.get(i).type == 63) {
                    widgets.remove(i);
                    shouldUpdate = true;
                }
            }
        }

        applyRecyclerInsets(isEditing);

        if (adapter != null && shouldUpdate) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_back_ground) {
            try {
                // If starting the search fails, for example because no app handles web search, the
                // tap is ignored.
                Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
                search.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(search);
            } catch (Throwable t) {

            }
        } else if (id == R.id.addOpenWidget) {
            // The overlay and its dim layer are created on the first tap and reused after that.
            // The dim layer is added first so that it is drawn beneath the overlay.
            if (addWidgetsView == null) {
                addWidgetsView = (AddOpenWidgetsView) LayoutInflater.from(getContext()).inflate(R.layout.add_open_widgets_view, null);
                removeView(addWidgetsView);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (insets != null) {
                    // The overlay's top margin matches the top inset known at this moment.
                    params.topMargin = insets.top;
                }
                FrameLayout backgroundView = new InsettableFrameLayout(getContext());
                backgroundView.setBackgroundColor(Color.parseColor("#90000000"));
                removeView(backgroundView);
                addView(backgroundView);
                addView(addWidgetsView, params);
                addWidgetsView.setBackgroundView(backgroundView);
                addWidgetsView.setInsets(insets);
            }
            addWidgetsView.setVisibility(View.VISIBLE);

            // The listeners are set again on every open.
            addWidgetsView.setOnTouchListener(new AddWidgetsTouchListener(this));
            addWidgetsView.setAddOpenWidgetOnClick(new AddWidgetClickListener(this));

            // The content starts at its resting position and full opacity each time, before it
            // slides up.
            addWidgetsView.getContentView().setTranslationY(0);
            addWidgetsView.getContentView().setAlpha(1);
            Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            addWidgetsView.getContentView().startAnimation(slideUp);

            if (addWidgetsView.getBackgroundView() != null) {
                // The dim layer fades in from transparent.
                addWidgetsView.getBackgroundView().setAlpha(0);
                addWidgetsView.getBackgroundView().animate().alpha(1).start();
            }
        } else if (id == R.id.doneOpenWidget) {
            // Done leaves edit mode with the animated exit and saves the widget order.
            setEditing(true, true);
        } else if (id == R.id.firstWallpaper) {
            launcher.onClickWallpaperPicker(v);
        }

    }

    @Override
    public void setInsets(Rect insets) {
        this.insets = insets;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        int margin = getResources().getDimensionPixelOffset(R.dimen.add_done_btn_margin);
        // Height reserved above the content is the button height plus the top inset plus the
        // margin, for example 40 + 24 + 8 = 72 px.
        int padding = getResources().getDimensionPixelOffset(R.dimen.add_done_btn_height)
                + insets.top
                + margin;
        View contentWidgetView = findViewById(R.id.contentWidgetsView);
        contentWidgetView.setPadding(contentWidgetView.getPaddingLeft(), padding, contentWidgetView.getPaddingRight(), contentWidgetView.getPaddingBottom());
        if (addWidgetsView != null) {
            addWidgetsView.setInsets(insets);
        }
        // The buttons sit just below the top inset; these margins are changed in place on the
        // existing params.
        ViewGroup.MarginLayoutParams addBtnParams = (ViewGroup.MarginLayoutParams) addButton.getLayoutParams();
        if (addBtnParams != null) {
            addBtnParams.topMargin = insets.top;
        }
        ViewGroup.MarginLayoutParams doneBtnParams = (ViewGroup.MarginLayoutParams) doneButton.getLayoutParams();
        if (doneBtnParams != null) {
            doneBtnParams.topMargin = insets.top;
        }

        ViewGroup.MarginLayoutParams wallBtnParams = (ViewGroup.MarginLayoutParams) wallpaperButton.getLayoutParams();
        if (wallBtnParams != null) {
            wallBtnParams.topMargin = insets.top;
        }
        ViewGroup.MarginLayoutParams blurParams = (ViewGroup.MarginLayoutParams) blurView.getLayoutParams();
        // The blur bar covers the reserved top area plus the search bar and one item margin, for
        // example 72 + 50 + 10 = 132 px.
        blurParams.height = padding
                + getResources().getDimensionPixelOffset(R.dimen.search_height)
                + getResources().getDimensionPixelOffset(R.dimen.item_add_widgets_margin);
        blurView.setLayoutParams(blurParams);
        // The ads flag chooses which of applyRecyclerInsets's two layouts is used.
        applyRecyclerInsets(AdsUtils.adsEnabled);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any non-visible state also hides the view registered through setBackgroundView.
        if (visibility != VISIBLE) {
            if (backgroundView != null) {
                backgroundView.setVisibility(GONE);
            }
        }
        // When the page shows, the launcher views behind it are scaled down and faded out; when it
        // is hidden, they are restored to full size and alpha.
        if (visibility == VISIBLE) {
            scaleView(launcher.mHotseat, 0.9f);
            scaleView(launcher.mWorkspace, 0.9f);
            scaleView(launcher.getPagerIndicator(), 0.9f);
        } else {
            scaleView(launcher.mHotseat, 1f);
            scaleView(launcher.mWorkspace, 1f);
            scaleView(launcher.getPagerIndicator(), 1f);
            // getVisibility still returns the old value here because super runs last, so edit mode
            // is reset only on a real change from another state.
            if(getVisibility() != visibility){
                setEditing(false, false);
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * In dark mode the alpha is fixed at 0.3 and the alpha argument is ignored. Light mode uses
     * white with the given alpha.
     */
    public static void styleBackground(DarkenRoundedBackgroundFrameLayout back, float alpha){
        int currentColor;
        if (back != null) {
            if( AppPreferences.getInstance(back.getContext()).isDarkMode()){
                currentColor = back.getResources().getColor(R.color.background_folder_common_dark);
                back.setBackGroundColor(currentColor);
                back.setAlphaBackground(0.3f);

            } else {
                currentColor = Color.WHITE;
                back.setBackGroundColor(currentColor);
                back.setAlphaBackground(alpha);
            }

            back.requestLayout();
        }
    }

    /**
     * Works like styleBackground, except that dark mode takes its alpha from darkAlpha; a null
     * layout is ignored.
     */
    public static void styleBackgroundAdaptive(DarkenRoundedBackgroundFrameLayout back, float lightAlpha, float darkAlpha){
        if (back == null) {
            return;
        }
        int currentColor;
        if( AppPreferences.getInstance(back.getContext()).isDarkMode()){
            currentColor = back.getResources().getColor(R.color.background_folder_common_dark);
            back.setBackGroundColor(currentColor);
            back.setAlphaBackground(darkAlpha);
        } else {
            currentColor = Color.WHITE;
            back.setBackGroundColor(currentColor);
            back.setAlphaBackground(lightAlpha);
        }
        back.requestLayout();
    }

    /**
     * Adds one type 62 item and one type 63 item, aiming for positions 1 and 3 and appending when
     * the list is too short. [A, B, C] becomes [A, 62, B, 63, C], and an empty list becomes [62,
     * 63].
     */
    public final void addPlaceholders(ArrayList<WidgetPageItem> draggableItems) {
        if (draggableItems.size() >= 2) {
            draggableItems.add(1, new WidgetPageItem(62));
        } else {
            draggableItems.add(new WidgetPageItem(62));
        }
        if (draggableItems.size() >= 4) {
            draggableItems.add(3, new WidgetPageItem(63));
        } else {
            draggableItems.add(new WidgetPageItem(63));
        }
    }

    /**
     * Only type 62 is checked; addPlaceholders always adds it together with a type 63 item.
     */
    public boolean hasPlaceholder() {
        for (WidgetPageItem item : widgets) {
            if (item.type == 62) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true only when the adapter is in edit mode, after starting the animated exit without
     * saving; false means nothing was done.
     */
    public boolean finishEditing() {
        boolean result = adapter != null && adapter.editing;
        if (result) {
            setEditing(true, false);
        }

        return result;
    }

    public final void scaleView(View view, float scale) {
        if (view != null) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Full scale shows the view; any other scale fades it out.
            view.setAlpha(scale == 1f ? 1f : 0f);
        }
    }

    /**
     * Places the grid under the top area. Editing hides the blur bar, pushes the list down by a
     * margin with zero top padding and keeps the bottom inset; otherwise the list has no top
     * margin and uses top padding instead. With padding 72, search height 50 and 10sdp of 10 px,
     * editing gives a 132 px margin and the other case gives 122 px of padding.
     */
    public final void applyRecyclerInsets(boolean isEditing) {
        if (blurView != null && recyclerView != null) {
            blurView.setVisibility(isEditing ? GONE : VISIBLE);
            int margin = getResources().getDimensionPixelOffset(R.dimen.add_done_btn_margin);
            int padding = getResources().getDimensionPixelOffset(R.dimen.add_done_btn_height)
                    + insets.top
                    + margin;
            int searchHeight = getResources().getDimensionPixelOffset(R.dimen.search_height);
            int topRecycler = getResources().getDimensionPixelOffset(R.dimen.search_height) + padding;
            int topMargin;

            if (isEditing) {
                topMargin = getResources().getDimensionPixelOffset(R.dimen._10sdp) + (padding + searchHeight);
                topRecycler = 0;
            } else {
                topMargin = 0;

            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            layoutParams.topMargin = topMargin;
            layoutParams.bottomMargin = isEditing ? insets.bottom : 0;
            recyclerView.setLayoutParams(layoutParams);
            int sideMargin = getResources().getDimensionPixelOffset(R.dimen.margin_left_open_widget);
            // The side margin goes on the left in right-to-left layouts and on the right
            // otherwise.
            if (Utilities.isRtl(getResources())) {
                recyclerView.setPadding(sideMargin, topRecycler, 0, 0);
            } else {
                recyclerView.setPadding(0, topRecycler, sideMargin, 0);
            }
        }

    }

    public void setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
    }
}
