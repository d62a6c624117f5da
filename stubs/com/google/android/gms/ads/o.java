// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the SDK's start-up entry, under the name the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class o {
    /** Starts the SDK and reports its status to the listener at once. */
    public static void a(Context context, com.google.android.gms.ads.a0.c_2 listener) {
        listener.a(new com.google.android.gms.ads.a0.b_2());
    }
}
