// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): an app-open ad and its load callback.
package com.google.android.gms.ads.v;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.Loading;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.m;

public class a_2 {
    /** Loads an app-open ad; the callback receives it. */
    public static void a(Context context, String adUnitId, e_2 request, int orientation, a_3 callback) {
        Loading.later(() -> callback.c(new a_2()));
    }

    /** Shows the ad over the activity: shown, then dismissed. */
    public void b(Activity activity, k callback) {
        Log.d("AppOpenAd", "shown on " + activity);
        callback.c();
        callback.a();
    }

    public abstract static class a_3 {
        /** The ad has loaded. */
        public void c(a_2 ad) {
        }

        /** The ad failed to load. */
        public void b(m loadAdError) {
        }
    }
}
