// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): a rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.Loading;

public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Loads an ad for the request; the callback hears that it loaded. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        Loading.later(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    /** Shows the loaded ad once: opened, reward earned, closed. */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        // The reward comes at once; the real SDK grants it only after the user watches the ad.
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }
}
