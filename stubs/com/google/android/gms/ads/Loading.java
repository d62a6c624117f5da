// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): what every stand-in ad shares: a request loads on the main thread's next turn, as the SDK's network answer would arrive.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class Loading {
    private Loading() {
    }

    public static void later(Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(loaded);
    }
}
