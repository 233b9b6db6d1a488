/*
 * Small contact helpers: opening the dialer with a contact's number, and building initials from a
 * display name.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import model.Contact;

public class ContactUtils {

    public static void dialPhone ( Contact contact , Context context ) {
        try {
            Intent intent = new Intent ( Intent . ACTION_DIAL ) ;
            intent . setData ( Uri . parse ( "tel:" + contact . phoneNumber ) ) ;
            intent . addFlags ( Intent . FLAG_ACTIVITY_NEW_TASK ) ;
            // The dialer is started only when some activity can handle it, and any exception is
            // swallowed, so the call does nothing on failure.
            if ( intent . resolveActivity ( context . getPackageManager ( ) ) != null )
                context . startActivity ( intent ) ;
        } catch ( Exception ignoredException ) {

        }
    }

    /**
     * Takes the first letter of each of the first three space-separated parts. Parts left empty by
     * repeated spaces still count toward the three. For example, "Ann  Lee Ray" splits into Ann,
     * an empty part, Lee and Ray, which gives "AL". Null or empty input gives "".
     */
    public static String getInitials ( String displayName ) {
        if ( TextUtils . isEmpty ( displayName ) ) return "" ;
        int count = 0 ;
        String [ ] nameParts = displayName . split ( " " ) ;
        if ( nameParts == null || nameParts . length < 1 )
            return "" ;
        StringBuilder initials = new StringBuilder ( ) ;
        for ( String part : nameParts ) {
            part = part . trim ( ) ;
            if ( ! TextUtils . isEmpty ( part ) ) {
                initials . append ( part . charAt ( 0 ) ) ;
            }
            count ++ ;
            if ( count == 3 ) {
                break ;
            }
        }
        return initials . toString ( ) ;
    }

}
