// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the callbacks of a shown rewarded ad.
package com.google.android.gms.ads.e0;

public abstract class c_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void c(com.google.android.gms.ads.a_2 adError) {
    }

    /** The ad was opened. */
    public void d() {
    }

    /** The user earned the reward. */
    public void e(a_2 rewardItem) {
    }
}
