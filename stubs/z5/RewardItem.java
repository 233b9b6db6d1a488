// Stand-in for the Google Mobile Ads SDK (not served here): RewardItem (a type only).
package z5;

public class RewardItem {
}
