package app.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.welrovan.ioslauncher.activity.HomeActivity;

/**
 * Compile-only (owned by the search area, issue 4): the members HomeActivity calls. Delete when
 * the first commit's SearchGestureListener compiles.
 */
public class SearchGestureListener {
    public HomeActivity home;
    public int screenHeight;

    public SearchGestureListener(Activity home) {
        this.home = (HomeActivity) home;
    }

    public boolean tryShowSearch() {
        return false;
    }

    public void animateSearchOpen(float distance, float velocity) {
    }

    public void animateSearchClose(float distance) {
        home.searchView.state = 4;
        home.searchView.setVisibility(View.GONE);
    }

    public void handleTouch(MotionEvent ev) {
    }
}
