// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): the listener of a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
