// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the callbacks of a shown rewarded ad.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {
    /** The ad was closed. */
    public void onRewardedAdClosed() {
    }

    /** The ad failed to show. */
    public void onRewardedAdFailedToShow(AdError adError) {
    }

    /** The ad was opened. */
    public void onRewardedAdOpened() {
    }

    /** The user earned the reward. */
    public void onUserEarnedReward(RewardItem rewardItem) {
    }
}
