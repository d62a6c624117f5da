// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the listener of a banner or interstitial.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad has loaded. */
    public void onAdLoaded() {
    }
}
