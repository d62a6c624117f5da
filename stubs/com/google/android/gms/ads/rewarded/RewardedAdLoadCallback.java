// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the load callback of a rewarded ad.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    /** The ad failed to load. */
    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** The ad has loaded. */
    public void onRewardedAdLoaded() {
    }
}
