// Stand-in for the Google Mobile Ads SDK (not served here): RewardItem (a type only).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
