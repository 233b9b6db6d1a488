/*
 * Picks the image-read permission once, when the class loads: READ_MEDIA_IMAGES on API 33 and
 * above, and READ_EXTERNAL_STORAGE below that.
 */
package app.ads;

import android.Manifest;
import android.os.Build;

public class MediaPermission {

    public final static String readImagesPermission = Build . VERSION . SDK_INT >= Build . VERSION_CODES . TIRAMISU ? Manifest . permission . READ_MEDIA_IMAGES : Manifest . permission . READ_EXTERNAL_STORAGE ;

}
