/*
 * Sizes a recycler view once, just before drawing. Its height becomes 70% of the full display
 * height, and its width matches the given view.
 */
package app.launcher.handlers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.ioslauncher.activity.EditAppActivity;
import com.smarttool.iphonelauncher.R;

public class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
    private final EditAppActivity activity;
    private final View view;
    private final RecyclerView recyclerView;

    public PreDrawSizeListener(EditAppActivity activity, View view, RecyclerView recyclerView) {
        this.activity = activity;
        this.view = view;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering at the start makes the resize run only once.
        view.findViewById(R.id.cancel).getViewTreeObserver().removeOnPreDrawListener(this);

        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the system bar areas too, so a 2400-pixel-tall display gives a
        // height of 1680.
        display.getRealMetrics(metrics);
        params.height = (int) (metrics.heightPixels * 0.7f);
        params.width = view.getWidth();
        recyclerView.setLayoutParams(params);

        // Returning false cancels this draw pass, so the next pass uses the new size.
        return false;
    }
}
