// Stand-in for the Google Mobile Ads SDK (not served here): AdError (a the code, b the message, c the domain).
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String b;
    public final String c;

    public AdError(int code, String message, String domain) {
        a = code;
        b = message;
        c = domain;
    }
}
