/*
 * Refreshes, in place, the screen span stored for each marker already in the indicator's
 * markerPositions map; it adds no entries. The positions come from the markers' latest layout, so
 * the result is only as current as that layout pass.
 */
package com.welrovan.ioslauncher.widget;

import android.graphics.Point;
import android.view.View;

import java.util.Map;

/**
 * Records where each page-indicator marker is on screen (x = left edge, y = right edge), which
 * PagerIndicator's drag-to-switch reads.
 */
public class MarkerPositionUpdater implements Runnable {
    private final PagerIndicator indicator;

    public MarkerPositionUpdater(PagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        // One array is reused for every marker's location.
        int[] location = new int[2];
        for (Map.Entry<View, Point> entry : indicator.markerPositions.entrySet()) {
            View marker = entry.getKey();
            marker.getLocationOnScreen(location);
            entry.getValue().set(location[0], location[0] + marker.getWidth());
        }
    }
}
