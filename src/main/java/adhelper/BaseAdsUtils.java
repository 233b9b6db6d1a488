/*
 * Holds a single static flag that is read and written across screens.
 */
package adhelper;

/**
 * Ad state shared with screens that are not about ads: editMode is true while the widget page is
 * being edited.
 */
public class BaseAdsUtils {
    public static boolean editMode = false;
}
