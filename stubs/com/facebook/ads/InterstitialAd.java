// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): an interstitial.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Shows the loaded ad once: displayed, then dismissed. */
    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        consume();
        // Dismissed follows displayed at once, and nothing is drawn; the SDK waits for the user to
        // close the ad.
        if (listener instanceof InterstitialAdListener) {
            ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
            ((InterstitialAdListener) listener).onInterstitialDismissed(this);
        }
        return true;
    }
}
