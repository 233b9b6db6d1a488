/*
 * Plain data for one wallpaper grid cell, read by WallPaperAdapter. All fields are public and
 * mutable.
 */
package app.models;

/**
 * One cell of the wallpaper grid: a wallpaper by drawable name, the blank first cell (no name) or,
 * with type 1, the ad header that spans the row.
 */
public class WallPaperItem {
    public String name;
    public int type;
    /** An extra wallpaper that needs premium while ads are on. */
    public boolean showAds;
    /** The header loads its ad again on its next bind. */
    public boolean needsReload;
}
