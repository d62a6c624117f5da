// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): an interstitial ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class l {
    private String adUnitId;
    private c_2 listener;
    private boolean loaded;

    public l(Context context) {
    }

    /** Sets the ad unit. */
    public void f(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request; the listener then hears that it loaded. */
    public void c(e_2 request) {
        Loading.later(() -> {
            loaded = true;
            if (listener != null) {
                listener.U();
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean b() {
        return loaded;
    }

    public void d(c_2 listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad once. */
    public void i() {
        if (loaded) {
            loaded = false;
            Log.d("Interstitial", "shown: " + adUnitId);
        }
    }
}
