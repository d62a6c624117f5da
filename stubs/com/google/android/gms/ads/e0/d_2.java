// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the load callback of a rewarded ad.
package com.google.android.gms.ads.e0;

import com.google.android.gms.ads.m;

public abstract class d_2 {
    /** The ad failed to load. */
    public void b(m loadAdError) {
    }

    /** The ad has loaded. */
    public void c() {
    }
}
