// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): a native banner ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Does nothing; the real SDK tracks clicks and impressions on these views.
     */
    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
    }
}
