/*
 * Helpers for the launcher's app lists. getFilteredShortcuts picks up to eight distinct installed
 * entries, assignLibraryCategory stores a category number on a ShortcutInfo, getCategoryName turns
 * that number into display text, and sortByTitle orders a list by title. assignLibraryCategory and
 * getCategoryName share the numbering 0 to 10. The two static package lists are built on the first
 * assignLibraryCategory call and kept for the life of the process.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.launcher3.AppInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.ShortcutInfo;
import com.smarttool.iphonelauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import model.Suggestion;

public class LauncherUtils {

    /**
     * Walks the items in order and keeps those with a target component, itemType 0, an AppInfo or
     * ShortcutInfo type and an installed package. AppInfo entries are wrapped in a new
     * ShortcutInfo. It stops at eight results, so with twelve matching items only the first eight
     * appear; empty input gives an empty list.
     */
    public static ArrayList < ShortcutInfo > getFilteredShortcuts (
            Context context ,
            List < ItemInfo > shortcutInfoList
    ) {
        ArrayList < ShortcutInfo > shortcutList = new ArrayList <> ( ) ;
        HashMap < String , ItemInfo > addedComponents = new HashMap <> ( ) ;
        for ( ItemInfo info : shortcutInfoList ) {
            if ( info . getTargetComponent ( ) == null ) continue ;
            if ( info . itemType != 0 ) continue ;
            if ( ! ( info instanceof AppInfo ) && ! ( info instanceof ShortcutInfo ) ) {
                continue ;
            }
            String packageName = info . getTargetComponent ( ) . getPackageName ( ) ;
            PackageManager packageManager = context . getPackageManager ( ) ;
            boolean installed = true ;
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that is how such targets are dropped.
            try {
                packageManager . getPackageInfo ( packageName , PackageManager . GET_ACTIVITIES ) ;
            } catch ( PackageManager . NameNotFoundException e ) {
                installed = false ;
            }
            if ( ! installed ) {
                continue ;
            }
            // Keyed by the component's string form, so an app and a shortcut with the same target
            // are kept once, and the first one seen wins.
            if ( ! addedComponents . containsKey ( info . getTargetComponent ( ) . toString ( ) ) ) {
                if ( info instanceof AppInfo ) {
                    shortcutList . add ( new ShortcutInfo ( ( AppInfo ) info ) ) ;
                    addedComponents . put ( info . getTargetComponent ( ) . toString ( ) , info ) ;
                } else if ( info instanceof ShortcutInfo ) {
                    shortcutList . add ( ( ShortcutInfo ) info ) ;
                    addedComponents . put ( info . getTargetComponent ( ) . toString ( ) , info ) ;
                }
            }
            // At most one entry is added per pass, so checking here keeps the list at eight or
            // fewer.
            if ( shortcutList . size ( ) == 8 ) {
                break ;
            }
        }
        return shortcutList ;
    }

    /**
     * Returns a new list with one new Suggestion per input, each built with the same map; the
     * input list itself is left unchanged.
     */
    public static ArrayList < Suggestion > attachShortcuts (
            ArrayList < Suggestion > suggestions ,
            HashMap < String , ShortcutInfo > appInfoMap ) {
        ArrayList < Suggestion > enrichedSuggestions = new ArrayList <> ( ) ;
        for ( Suggestion s : suggestions ) {
            enrichedSuggestions . add ( new Suggestion ( s , appInfoMap ) ) ;
        }
        return enrichedSuggestions ;
    }

    /**
     * Maps the numbers 0 to 10 to their string resources; for example, 10 gives the maps string.
     * Any other value, such as 11 or -1, gives an empty string.
     */
    public static String getCategoryName ( int category , Context context ) {
        String categoryName ;

        switch ( category ) {
            case 1 :
                categoryName = context . getResources ( ) . getString ( R . string . recent ) ;
                break ;
            case 2 :
                categoryName = context . getResources ( ) . getString ( R . string . social ) ;

                break ;
            case 3 :
                categoryName = context . getResources ( ) . getString ( R . string . entertaiment ) ;
                break ;
            case 4 :
                categoryName = context . getResources ( ) . getString ( R . string . game ) ;
                break ;
            case 5 :
                categoryName = context . getResources ( ) . getString ( R . string . txt_utilities ) ;
                break ;
            case 6 :
                categoryName = context . getResources ( ) . getString ( R . string . txt_productivity ) ;
                break ;
            case 7 :
                categoryName = context . getResources ( ) . getString ( R . string . creativity ) ;
                break ;
            case 8 :
                categoryName = context . getResources ( ) . getString ( R . string . health_fitness ) ;
                break ;
            case 9 :
                categoryName = context . getResources ( ) . getString ( R . string . information_reading ) ;
                break ;
            case 10 :
                categoryName = context . getResources ( ) . getString ( R . string . maps ) ;
                break ;
            case 0 :
                categoryName = context . getResources ( ) . getString ( R . string . other ) ;
                break ;

            default :
                categoryName = "" ;
                break ;
        }
        return categoryName ;
    }

    /**
     * Package lists filled on the first assignLibraryCategory call and shared by every later call.
     */
    public static ArrayList < String > socialApps ;
    public static ArrayList < String > mapApps ;

    // library values are the category ids used by getCategoryName
    public static void assignLibraryCategory (
            ShortcutInfo info ,
            Context context
    ) {
        // Built before the null checks below, so even a call with null info fills the lists.
        if ( socialApps == null ) {
            socialApps = new ArrayList <> ( ) ;
            socialApps . add ( "com.facebook.katana" ) ;
            socialApps . add ( "com.facebook.lite" ) ;
            socialApps . add ( "com.twitter.android" ) ;
            socialApps . add ( "com.google.android.youtube" ) ;
            socialApps . add ( "com.ss.android.ugc.trill" ) ;
            socialApps . add ( "com.facebook.katana" ) ;
        }

        if ( mapApps == null ) {
            mapApps = new ArrayList <> ( ) ;
            mapApps . add ( "com.google.android.apps.maps" ) ;
        }

        // A null info or package name leaves everything unchanged.
        if ( info == null ) return ;
        String packageName = info . getPackageName ( ) ;
        if ( packageName == null ) return ;

        // The launcher's own package goes under 5, the utilities category.
        if ( packageName . equals ( context . getPackageName ( ) ) ) {
            info . library = 5 ;
            return ;
        }

        // The fixed lists are checked before the system category, so a listed package gets 2 or 10
        // whatever category it declares.
        if ( socialApps . contains ( packageName ) ) {
            info . library = 2 ;
            return ;
        }

        if ( mapApps . contains ( packageName ) ) {
            info . library = 10 ;
            return ;
        }

        // ApplicationInfo.category exists from API 26. On older devices, for unknown packages, or
        // for categories not listed below, the library value stays as it was. For example, an app
        // declaring CATEGORY_VIDEO gets 3, which getCategoryName shows as R.string.entertaiment.
        if ( Build . VERSION . SDK_INT >= Build . VERSION_CODES . O ) {
            PackageManager packageManager = context . getPackageManager ( ) ;
            ApplicationInfo applicationInfo ;
            try {
                applicationInfo = packageManager . getApplicationInfo ( packageName , 0 ) ;

                switch ( applicationInfo . category ) {
                    case ApplicationInfo . CATEGORY_PRODUCTIVITY :
                        info . library = 6 ;
                        return ;
                    case ApplicationInfo . CATEGORY_MAPS :
                        info . library = 10 ;
                        return ;
                    case ApplicationInfo . CATEGORY_SOCIAL :
                        info . library = 2 ;
                        return ;
                    case ApplicationInfo . CATEGORY_IMAGE :
                        info . library = 7 ;
                        return ;
                    case ApplicationInfo . CATEGORY_GAME :
                        info . library = 4 ;
                        return ;
                    case ApplicationInfo . CATEGORY_NEWS :
                        info . library = 9 ;
                        return ;
                    case ApplicationInfo . CATEGORY_ACCESSIBILITY :
                        info . library = 5 ;
                        return ;
                    case ApplicationInfo . CATEGORY_AUDIO :
                    case ApplicationInfo . CATEGORY_VIDEO :
                        info . library = 3 ;
                        return ;
                }
            } catch ( PackageManager . NameNotFoundException ignored ) {

            }

        }
    }
    /**
     * Sorts the list in place by title, first ignoring case, then breaking ties by exact
     * comparison, so "Apple" comes before "apple" because uppercase letters sort lower. Every
     * title must be non-null, or the comparison throws.
     */
    public static void sortByTitle ( ArrayList < ShortcutInfo > shortcutList ) {
        Collections . sort ( shortcutList , new Comparator ( ) {
            public int compare ( Object o1 , Object o2 ) {
                ShortcutInfo shortcut1 = ( ShortcutInfo ) o1 ;
                ShortcutInfo shortcut2 = ( ShortcutInfo ) o2 ;
                int diff = shortcut1 . title . toString ( ) . compareToIgnoreCase (
                        shortcut2 . title . toString ( ) ) ;
                if ( diff == 0 )
                    return shortcut1 . title . toString ( ) . compareTo (
                            shortcut2 . title . toString ( ) ) ;
                else
                    return diff ;
            }
        } ) ;
    }
}
