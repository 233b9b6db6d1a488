// Stand-in for Play Billing's analytics transport (obfuscated name f3.t_2). Billing is not rebuilt: it sends nothing.
package f3;

import android.content.Context;

public class t_2 {
    public t_2(Context context) {
    }

    public void a(w6.v3_2 logMessage) {
    }
}
