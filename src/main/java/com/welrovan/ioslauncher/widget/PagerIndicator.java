/*
 * Draws a strip of page dots for a paged view, keeping at most 15 of them attached as a sliding
 * window around the active page. Dragging a finger across the dots jumps the view to the page
 * under it. After such a drag, the dots are later swapped for a search spotlight label. The full
 * list of markers lives in markers, while visibleRange records which slice of it is currently
 * attached. The touch handler reads markerPositions, whose entries are rebuilt by a delayed
 * MarkerPositionUpdater whenever children change. Drag switching only works once setPageView has
 * supplied a Workspace.
 */
package com.welrovan.ioslauncher.widget;

import app.ads.AppPreferences;
import app.ads.WidgetIconUtils;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import com.android.launcher3.PagedView;
import com.android.launcher3.Workspace;
import com.welrovan.ioslauncher.view.TextViewCustom;
import com.smarttool.iphonelauncher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PagerIndicator extends LinearLayout {
    public PagedView pageView;

    /**
     * Half-open window [start, end) of indices into markers that are attached as children. The
     * next updateVisibleMarkers call compares against it to tell whether the window moved.
     */
    public int[] visibleRange = new int[2];
    /**
     * All markers in page order, where a marker's index is its page number. Markers outside
     * visibleRange stay in this list but are detached from the layout.
     */
    public ArrayList<PageIndicatorMarker> markers = new ArrayList<>();
    /**
     * Keyed by attached marker views only, because entries are added and removed in onViewAdded
     * and onViewRemoved.
     */
    public HashMap<View, Point> markerPositions = new HashMap<>();

    public int activeMarker;
    public TextViewCustom searchSpotlight;
    public LayoutInflater layoutInflater;
    public int maxVisibleMarkers;
    public int bottomPosition;
    public float touchStartX;
    /**
     * Set once a move in the current gesture has switched page. It decides whether the up event is
     * consumed and whether the spotlight is scheduled.
     */
    public boolean pageSwitched = false;
    /**
     * Used only for the delayed position updates, so clearing all of its callbacks cancels nothing
     * else.
     */
    public Handler handler = new Handler();
    /**
     * A single shared instance, so that removeCallbacks in scheduleSpotlight and hideSpotlight can
     * cancel a pending show.
     */
    public final SpotlightRunnable showSpotlightTask = new SpotlightRunnable();

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TextViewCustom) {
            searchSpotlight = findViewById(R.id.search_spotlight);
        } else if (child instanceof PageIndicatorMarker) {
            // The zero extent matches a touch only at raw x 0 until the delayed updater replaces
            // it.
            markerPositions.put(child, new Point(0, 0));
            // Clearing earlier posts means a burst of adds or removes leads to one update, 600 ms
            // after the last change.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new MarkerPositionUpdater(this), 600);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Runs for every child, spotlight included. Removing an absent key has no effect.
        markerPositions.remove(child);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new MarkerPositionUpdater(this), 600);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(WidgetIconUtils.dpToPx(4.0f));
        paint.setAntiAlias(true);

        maxVisibleMarkers = 15;
        layoutInflater = LayoutInflater.from(context);

        // Animates child adds and removes over 175 ms, the same duration the active dot animates
        // with in updateVisibleMarkers.
        setLayoutTransition(new LayoutTransition());
        getLayoutTransition().setDuration(175);

        final AppPreferences preferences = AppPreferences.getInstance(context);
        // The background is chosen once from the dark-mode preference. A later change is not
        // picked up by this view.
        setBackgroundResource(preferences.isDarkMode() ? R.drawable.home_indicator_background_dark : R.drawable.home_indicator_background);

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // When the paged view is not a Workspace, including before setPageView, every
                // event falls through to return false.
                if (pageView instanceof Workspace) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Each marker's point holds its horizontal extent: x is the left edge, y the right edge
                        for (Map.Entry<View, Point> entry : markerPositions.entrySet()) {
                            Point p = entry.getValue();
                            View v = entry.getKey();
                            // A switch needs all of these: at least 10 px of horizontal travel
                            // from the down point, the finger inside the marker's extent, and an
                            // Integer page tag that differs from the page already targeted. For
                            // example, with a down at x 100, a move to 105 does nothing. A move to
                            // 112 over the dot tagged 3, while the next page is 2, switches to
                            // page 3. Moving further over the same dot then does not fire again.
                            if (Math.abs(event.getRawX() - touchStartX) >= 10 && event.getRawX() >= p.x && event.getRawX() <= p.y && v.getTag() != null && v.getTag() instanceof Integer
                                    && ((Integer) v.getTag()) != pageView.getNextPage()) {
                                if (searchSpotlight.getVisibility() == VISIBLE) {
                                    hideSpotlight();
                                }
                                pageView.setCurrentPage((Integer) v.getTag());
                                // Without a vibrator the view's haptic feedback is used instead.
                                // API 29 and up gets the predefined click. API 26 to 28 gets a 50
                                // ms pulse at amplitude 160. Older releases get a plain 10 ms
                                // vibration.
                                Vibrator vibrator = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                                if (vibrator == null) {
                                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                            ? VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                                            : VibrationEffect.createOneShot(50L, 160));
                                } else {
                                    vibrator.vibrate(10L);
                                }
                                pageSwitched = true;
                                // At most one page switch happens per move event.
                                break;
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchStartX = event.getRawX();
                        pageSwitched = false;
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // The spotlight comes back only after a gesture that actually switched
                        // page, and only that case consumes the up or cancel event.
                        if (pageSwitched) {
                            scheduleSpotlight();
                        }
                        return pageSwitched;
                    }
                }
                return false;
            }
        });
    }

    public void updateVisibleMarkers(int markerIndex, boolean fillImmediately) {
        if (markerIndex < 0) new Throwable().printStackTrace();
        // Worked through: with 20 markers and index 12, delta is 15 and offset is min(20, 5 + 15)
        // = 20, giving the window [5, 20). Index 3 gives [0, 15). With only 5 markers, index 2
        // gives [0, 5). A negative index is clamped by max(0, ...) to a window starting at 0.
        int delta = Math.min(markers.size(), maxVisibleMarkers);
        int offset = Math.min(markers.size(), Math.max(0, markerIndex - delta / 2) + maxVisibleMarkers);
        int newVisibleStart = offset - Math.min(markers.size(), delta);
        int newVisibleEnd = offset;
        // True when the window shifts. The active dot then snaps to its state instead of
        // animating.
        boolean shouldCrossfade = !(visibleRange[0] == newVisibleStart && visibleRange[1] == newVisibleEnd);

        // When fillImmediately is false, add and remove animations are switched off for the
        // children swapped below, then switched back on afterwards.
        if (!fillImmediately) {
            LayoutTransition transition = getLayoutTransition();
            transition.disableTransitionType(LayoutTransition.APPEARING);
            transition.disableTransitionType(LayoutTransition.DISAPPEARING);
            transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
            transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        }

        // Iterating backwards keeps the remaining indices valid while views are removed. A child
        // missing from markers gets index -1 and is also removed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof PageIndicatorMarker) {
                PageIndicatorMarker existingMarker = (PageIndicatorMarker) getChildAt(i);
                int markerPosition = markers.indexOf(existingMarker);
                if (markerPosition < newVisibleStart || markerPosition >= newVisibleEnd) {
                    removeView(existingMarker);
                }
            }
        }

        for (int i = 0; i < markers.size(); i++) {
            PageIndicatorMarker marker = markers.get(i);

            if (newVisibleStart > i || i >= newVisibleEnd) {
                marker.setSelectedState(true);
            } else {
                if (indexOfChild(marker) < 0) {
                    // A marker is inserted at its position within the window.
                    addView(marker, i - newVisibleStart);
                }
                // Its tag is its page, which the touch handler passes to setCurrentPage.
                marker.setTag(i);
                if (i == markerIndex) {
                    ViewPropertyAnimator activeDotAnimator = marker.mActiveDot.animate();
                    // After a window shift, any running fade is cancelled and the dots are set
                    // directly. Otherwise the active dot fades and scales in over 175 ms.
                    if (shouldCrossfade) {
                        activeDotAnimator.cancel();
                        marker.mActiveDot.setAlpha(1f);
                        marker.mActiveDot.setScaleX(1.0f);
                        marker.mActiveDot.setScaleY(1.0f);
                        marker.mInactiveDot.animate().cancel();
                        marker.mInactiveDot.setAlpha(0f);
                    } else {
                        activeDotAnimator.alpha(1).scaleX(1.0f).scaleY(1.0f).setDuration(175).start();
                        marker.mInactiveDot.animate().alpha(0).setDuration(175).start();
                    }
                } else {
                    marker.setSelectedState(shouldCrossfade);
                }
            }
        }

        if (!fillImmediately) {
            LayoutTransition transition = getLayoutTransition();
            transition.enableTransitionType(LayoutTransition.APPEARING);
            transition.enableTransitionType(LayoutTransition.DISAPPEARING);
            transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
            transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        }

        // Stored only at the end, so the comparison above always sees the previous call's window.
        visibleRange[0] = newVisibleStart;
        visibleRange[1] = newVisibleEnd;
    }

    public void removeMarker(int index, boolean fillImmediately) {
        if (markers.size() > 0) {
            // The index is clamped into range, so index 99 with 4 markers removes the last one. An
            // empty list does nothing. activeMarker is not adjusted afterwards.
            markers.remove(Math.max(0, Math.min(markers.size() - 1, index)));
            updateVisibleMarkers(activeMarker, fillImmediately);
        }
    }

    public final void hideSpotlight() {
        if (searchSpotlight != null) {
            // Hides the label at once and drops any pending show, then makes every marker visible
            // again.
            searchSpotlight.setVisibility(GONE);
            searchSpotlight.setAlpha(0);
            removeCallbacks(showSpotlightTask);
        }
        for (PageIndicatorMarker marker : markers) {
            if (marker != null) marker.setVisibility(VISIBLE);
        }
    }

    public void scheduleSpotlight() {
        // Replacing any pending show restarts the roughly 2 s delay from the latest drag.
        removeCallbacks(showSpotlightTask);
        postOnAnimationDelayed(showSpotlightTask, 2000 - 1);
    }

    public int getBottomPosition() {
        return bottomPosition;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // b is the bottom edge relative to the parent, as reported by the last layout pass.
        bottomPosition = b;
    }

    public final void setPageView(PagedView pagedView) {
        pageView = pagedView;
    }

    public void setActiveMarker(int index) {
        // Remembered so that removeMarker can re-center the window on the same page.
        activeMarker = index;
        updateVisibleMarkers(index, false);
    }

    public class SpotlightRunnable implements Runnable {
        @Override
        public final void run() {
            try {
                // Hides every marker, attached or not, before fading the label in over 668 ms. Any
                // failure is swallowed.
                for (PageIndicatorMarker marker : markers) {
                    if (marker != null) marker.setVisibility(GONE);
                }
                if (searchSpotlight != null) {
                    searchSpotlight.setVisibility(VISIBLE);
                    searchSpotlight.animate().alpha(1).setDuration(668).start();
                }
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }

    public static class MarkerStyle {
        public int iconRes;

        public MarkerStyle() {
            iconRes = R.drawable.ic_indicator_default;
        }

        /**
         * Only the icon resource is kept.
         */
        public MarkerStyle(final int size, final int icon) {
            iconRes = icon;
        }
    }
}
