// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): what native and native banner ads share. The stand-in has no creative: the title is the placement id and there is no call to action.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase extends LoadableAd {
    protected NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        // Gives the placement id; the real SDK gives the loaded ad's advertiser name.
        return placementId;
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }
}
