// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the reward that a rewarded ad gives.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
