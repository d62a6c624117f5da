// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the callbacks of a full-screen ad.
package com.google.android.gms.ads;

public abstract class k {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 adError) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
