// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): an app-open ad and its load callback.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.Loading;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    /** Loads an app-open ad; the callback receives it. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // Always succeeds; the real SDK may report onAppOpenAdFailedToLoad.
        Loading.later(() -> callback.onAppOpenAdLoaded(new AppOpenAd()));
    }

    /** Shows the ad over the activity: shown, then dismissed. */
    public void show(Activity activity, FullScreenContentCallback callback) {
        Log.d("AppOpenAd", "shown on " + activity);
        callback.onAdShowedFullScreenContent();
        // Dismissed at once; in the real SDK, only when the user closes the ad.
        callback.onAdDismissedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback {
        /** The ad has loaded. */
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        /** The ad failed to load. */
        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
