// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the SDK's start-up entry.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Starts the SDK and reports its status to the listener at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; the real SDK calls back asynchronously.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
