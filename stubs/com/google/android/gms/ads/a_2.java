// Stand-in for the Google Mobile Ads SDK (not served here): a mediation adapter type (a type only).
package com.google.android.gms.ads;

public class a_2 {
}
