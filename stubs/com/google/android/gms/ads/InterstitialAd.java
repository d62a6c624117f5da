// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): an interstitial ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request; the listener then hears that it loaded. */
    public void loadAd(AdRequest request) {
        Loading.later(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad once. */
    public void show() {
        if (loaded) {
            loaded = false;
            // Only logs; the real SDK shows the ad full-screen and tells the listener as it opens
            // and closes.
            Log.d("Interstitial", "shown: " + adUnitId);
        }
    }
}
