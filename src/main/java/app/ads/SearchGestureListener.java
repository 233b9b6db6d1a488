/*
 * Turns a downward drag or fling on the home screen into revealing the full-screen search view,
 * and snaps it shut when the pull is too short. handleTouch passes each event to a GestureDetector
 * whose callbacks are this class. onScroll starts the reveal through tryShowSearch once a mostly
 * vertical pull passes the touch slop, then fades and slides the view as the finger moves. On
 * release, onFling or the ACTION_UP branch of handleTouch picks animateSearchOpen or
 * animateSearchClose. idle, scrollStarted, dragDistance and snapOffset carry the drag between
 * events and are reset on ACTION_UP.
 */
package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.android.launcher3.AbstractFloatingView;
import com.android.launcher3.folder.Folder;
import com.welrovan.ioslauncher.activity.HomeActivity;
import com.welrovan.ioslauncher.fragment.SearchFullScreenDialog;

public class SearchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public HomeActivity home;
    public GestureDetector detector;
    public int screenHeight, dragThreshold;

    /**
     * 1 cancels every event for the launcher, 2 only those the detector consumed; any other value
     * cancels none.
     */
    public int gestureMode = 2;
    /**
     * Set false by either animate method, so the ACTION_UP branch skips its own animation when
     * onFling already started one.
     */
    public boolean idle = true;
    public float dragDistance = 0;
    public int touchSlop, minFlingVelocity;
    public boolean scrollStarted;
    public float snapOffset = 0;
    public boolean enabled = true;

    public SearchGestureListener(Activity home) {
        this.home = (HomeActivity)home;
        detector = new GestureDetector(home, this);

        ViewConfiguration vc = ViewConfiguration.get(home);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    /**
     * Shows search only when it is closed (state 4) and not visible, and no help view, resize
     * frame, passcode, open widget, bottom widget, visible folder or more popup is in the way;
     * returns whether it did.
     */
    public boolean tryShowSearch() {
        // search state 4: closed
        boolean canStart = home.searchView.state == 4
                && home.mWorkspace.getCurrentPage() >= 0
                && home.searchView.getVisibility() != View.VISIBLE
                && (home.mHelpView == null || home.mHelpView.getVisibility() != View.VISIBLE)
                && home.mDragLayer.mCurrentResizeFrame == null
                && home.isPassCodeGone()
                && !home.isOpenWidgetVisible();
        if (canStart && !home.isWidgetBottomVisible()) {
            Folder openFolder = AbstractFloatingView.getOpenView(home, AbstractFloatingView.TYPE_FOLDER);
            boolean folderOpen = openFolder != null && openFolder.getVisibility() == View.VISIBLE;
            if (!folderOpen && !home.isShowMorePopup()) {
                home.searchView.setVisibility(View.VISIBLE);
                home.searchView.setAlpha(0);

                // search state 1: dragging open
                home.searchView.state = 1;
                home.searchView.animateShow(500L);
                home.blurScreenLayout.setVisibility(View.VISIBLE);
                home.blurScreenLayout.showBlurredView(home.mDragLayer);
                home.mWorkspace.visibleSuggestWidget(false);
                return true;
            }
        }
        return false;
    }

    public void handleTouch(MotionEvent ev) {
        // The detector runs first, so callbacks fired by this event still see the screenHeight and
        // dragThreshold from the previous event.
        boolean tookOver = detector.onTouchEvent(ev);

        screenHeight = home.getScreenHeight();
        // Example: a 2000 px screen gives a threshold of 200 px and a snapOffset reset of about
        // 333 px.
        dragThreshold = screenHeight / 10;

        if (ev.getAction() == MotionEvent.ACTION_UP && !home.isDragging()) {
            // Reached only if no fling animation started during this event; a pull farther than
            // the threshold opens, anything shorter closes.
            if (idle && home.searchView.isDragging()) {
                if (Math.abs(dragDistance) > dragThreshold) {
                    animateSearchOpen(dragDistance, minFlingVelocity);
                } else {
                    animateSearchClose(dragDistance);
                }
            }
            idle = true;
            scrollStarted = false;
            dragDistance = 0;
            snapOffset = screenHeight / 6f;
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            snapOffset = screenHeight / 6f;
            idle = true;

            home.mWorkspace.getCurrentPage();
        }

        if (enabled) {
            // Rewriting the action to ACTION_CANCEL makes later handlers of the same event object
            // treat the gesture as aborted.
            if (gestureMode == 1 ||
                    gestureMode == 2 && tookOver) {
                //cancel launcher's touch hell
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }

    /**
     * Consuming double-tap events makes the detector report them as taken, so in mode 2 they are
     * cancelled for the launcher.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // dragging down on the workspace reveals search
        if (!home.isLibraryVisible() && !home.isDragging()
                && (home.mWidgetsView == null || home.mWidgetsView.getVisibility() != View.VISIBLE)) {
            if (scrollStarted) {
                // distanceY is the previous y minus the current y, so a downward pull is negative
                // and both values shrink as search is pulled open.
                dragDistance += distanceY;
                snapOffset += distanceY;

                Interpolator alphaInterpolator = new AccelerateInterpolator(0.18f);
                // AccelerateInterpolator with factor f returns input to the power 2f, so this is 1
                // - 0.39^0.36, about 0.29; with a 200 px threshold, a 200 px pull gives alpha
                // 0.29, and alpha reaches 1 near 700 px.
                float alpha = 1 - Math.min(alphaInterpolator.getInterpolation(0.39f), 1 - 0.1f);
                alpha = Math.min(1, Math.abs(dragDistance / dragThreshold) * alpha);

                Interpolator interpolator = new AccelerateInterpolator(0.25f);
                // Likewise 1 - 0.39^0.5 is about 0.38; on a 2000 px screen snapOffset starts at
                // 333, placing the view about 125 px up, and after a 200 px pull it is 133, about
                // 50 px up.
                float offset = 1 - Math.min(interpolator.getInterpolation(0.39f), 1 - 0.1f);
                offset = snapOffset * offset;
                if (home.searchView.isDragging()) {
                    home.searchView.setAlpha(alpha);
                    home.searchView.setTranslationY(-offset);
                    // set blurview alpha
                    home.blurScreenLayout.setDim(alpha);
                    return true;
                }
            } else {
                // Starts only for a pull at least as vertical as horizontal, under the slop
                // sideways and over it vertically; scrollStarted is set even if search cannot be
                // shown, so later steps take the branch above.
                if (Math.abs(distanceX) <= Math.abs(distanceY) && Math.abs(distanceX) < touchSlop && Math.abs(distanceY) > touchSlop) {
                    if (distanceY < 0) {
                        // 显示 search
                        scrollStarted = true;
                        if (tryShowSearch()) {
                            return true;
                        }
                    }
                }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    public void animateSearchOpen(float distance, float velocity) {
        int fullDuration = 3689;
        // Example: on a 2000 px screen a distance of 400 gives 3689 x 0.2, about 737 ms; a
        // distance of 100 gives 184 ms, raised to the 289 ms floor, as is any distance at or below
        // zero.
        int duration = Math.max(289, (int) (fullDuration * (distance / (float) screenHeight)));

        AnimatorSet anim = new AnimatorSet();

        PropertyValuesHolder backHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1);
        ObjectAnimator backAnim = ObjectAnimator.ofPropertyValuesHolder(home.searchView, backHolder);
        ObjectAnimator blurAnim = ObjectAnimator.ofFloat(home.blurScreenLayout, "alpha", 1);
        anim.playTogether(backAnim, blurAnim);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(duration);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //open keyboard
                SearchFullScreenDialog searchView = home.searchView;
                searchView.searchEditText.setSelectAllOnFocus(true);
                // Clearing focus before requesting it lets select-all-on-focus take effect even if
                // the field already had focus.
                searchView.searchEditText.clearFocus();
                searchView.searchEditText.requestFocus();
                ((InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(searchView.searchEditText, InputMethodManager.SHOW_IMPLICIT);
                // search state 2: open
                searchView.state = 2;
                home.resumeClock(false);
            }
        });
        anim.start();

        SpringForce springForce = new SpringForce(0f);
        // A damping ratio of 1 settles the translation at 0 without overshoot; it runs alongside
        // the fade, starting at the given velocity.
        springForce.setDampingRatio(1f);
        springForce.setStiffness(200f);
        SpringAnimation springAnim = new SpringAnimation(home.searchView, DynamicAnimation.TRANSLATION_Y, 0f);
        springAnim.setSpring(springForce);
        springAnim.setStartVelocity(velocity);
        springAnim.start();
        idle = false;
    }

    public void animateSearchClose(float distance) {
        home.searchView.prepareClose();

        int fullDuration = 3689;
        int duration = Math.max(200, (int) (fullDuration * (distance / (float) screenHeight)));

        AnimatorSet anim = new AnimatorSet();

        // Slides back to the resting offset a sixth of the screen up, where a new drag starts,
        // while fading out.
        PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -screenHeight / 6f);
        PropertyValuesHolder backHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0);
        ObjectAnimator backAnim = ObjectAnimator.ofPropertyValuesHolder(home.searchView, translationHolder,backHolder);
        ObjectAnimator blurAnim = ObjectAnimator.ofFloat(home.blurScreenLayout, "alpha", 0);
        anim.playTogether(backAnim, blurAnim);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(duration);
        anim.addListener(new AnimatorListenerAdapter() {
            // Cancel and end both set state 4 and hide both views, so an interrupted close still
            // leaves search closed.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                home.searchView.state = 4;
                home.searchView.setVisibility(View.GONE);
                home.blurScreenLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                home.searchView.state = 4;
                home.searchView.setVisibility(View.GONE);
                home.blurScreenLayout.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });
        anim.start();
        home.resumeClock(true);
        idle = false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (home.searchView.isDragging() && e1 != null && e2 != null) {
            float dy = e2.getY() - e1.getY();

            // A positive dy means the finger ended lower than it began; the fling must also exceed
            // the touch slop in distance and the minimum fling velocity, otherwise the search
            // closes.
            if (Math.abs(dragDistance) > touchSlop && Math.abs(velocityY) > minFlingVelocity && dy > 0) {
                animateSearchOpen(dragDistance, velocityY);
                return true;
            } else if (home.searchView.isDragging()) {
                animateSearchClose(dragDistance);
            }
        }

        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
