// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): a rewarded ad.
package com.google.android.gms.ads.e0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.Loading;
import com.google.android.gms.ads.e_2;

public class b_2 {
    private boolean loaded;

    public b_2(Context context, String adUnitId) {
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Loads an ad for the request; the callback hears that it loaded. */
    public void b(e_2 request, d_2 callback) {
        Loading.later(() -> {
            loaded = true;
            callback.c();
        });
    }

    /** Shows the loaded ad once: opened, reward earned, closed. */
    public void c(Activity activity, c_2 callback) {
        loaded = false;
        callback.d();
        callback.e(new a_2());
        callback.a();
    }
}
