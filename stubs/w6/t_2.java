// Stand-in for Play Billing's internal logger (obfuscated name w6.t_2).
package w6;

import android.util.Log;

public final class t_2 {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
