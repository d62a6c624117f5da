// Stand-in for the Meta Audience Network SDK (not served by any registry; see README): the callbacks that every ad kind's listener has.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
