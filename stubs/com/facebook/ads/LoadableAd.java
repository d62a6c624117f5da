// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): what every ad kind shares: its load config, and a load that answers on the main thread's next turn.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class LoadableAd implements Ad {
    protected final String placementId;
    protected AdListener listener;
    private boolean loaded;

    protected LoadableAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        // Always succeeds on the main thread's next turn and never calls onError; the SDK fetches
        // the ad over the network, which can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Releases the ad: a load still pending no longer answers. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** Marks a shown ad as used. */
    protected void consume() {
        loaded = false;
    }

    public static class LoadAdConfig {
        private AdListener listener;

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
