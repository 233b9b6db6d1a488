/*
 * Supplies the one method the shadow calls, with an empty SparseArray meaning no crop hints.
 */
package android.app.wallpaper;

import android.util.SparseArray;

/**
 * Test-only shim: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the
 * SDK 35 android-all jar lacks, so WallpaperManager fails to load without it.
 */
public class WallpaperDescription {
    public SparseArray<?> getCropHints() {
        return new SparseArray<>();
    }
}
