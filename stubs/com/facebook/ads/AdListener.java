// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): the callbacks that every ad kind's listener has.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
