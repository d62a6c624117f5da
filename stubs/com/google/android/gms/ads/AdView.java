// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): a banner, a plain View that layouts can hold.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request; the listener set by then hears that it loaded. */
    public void loadAd(AdRequest request) {
        // Always succeeds without a network call; the real SDK may report onAdFailedToLoad
        // instead.
        Loading.later(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
