/*
 * Typed reads from the preferences named app. Four values are read by literal key, and two by keys
 * taken from string resources through getPreferences directly.
 */
package app.ads;

import android.content.Context;
import android.os.Build;

import com.welrovan.ioslauncher.MyApplication;
import com.smarttool.iphonelauncher.R;

import prefs.BasePreferences;

public class AppPreferences extends BasePreferences {

    /**
     * A null context falls back to the application instance. A new wrapper object is built on
     * every call.
     */
    public static AppPreferences getInstance ( Context context ) {
        return new AppPreferences ( context == null ? MyApplication . instance : context ) ;
    }

    public AppPreferences ( Context context ) {
        super ( context , "app" ) ;
    }

    public boolean isHideNavigationBar ( ) {
        return getBoolean ( "hideNavigationBar" , false ) ;
    }

    public boolean isDarkMode ( ) {
        return getBoolean ( "isDarkMode" , false ) ;
    }

    public boolean isShowClockAnimate ( ) {
        // When unset, this defaults to true on API 24 and above and to false below.
        return getBoolean ( "showClockAnimate" , Build . VERSION . SDK_INT >= Build . VERSION_CODES . N ) ;
    }

    public boolean isShowLibraryApp ( ) {
        return getBoolean ( "showLibraryApp" , true ) ;
    }

    public boolean isFirstStart ( ) {
        return getPreferences ( ) . getBoolean ( context . getString ( R . string . pref_key__first_start ) , true ) ;
    }

    public float getFolderRadius ( ) {
        // When unset, the folder radius defaults to 13.5.
        return getPreferences ( ) . getFloat ( context . getString ( R . string . pref_key__folder_radius ) , 13.5f ) ;
    }

}
