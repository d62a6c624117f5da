// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): the listener of an interstitial.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
