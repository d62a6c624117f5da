// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): a native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Always empty here; the real SDK gives the loaded ad's body text.
     */
    public String getAdBodyText() {
        return "";
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }
}
