// Stand-in for the Meta Audience Network SDK (the real SDK loads its code from a dex file at run time; see README): the SDK's start-up entry.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the SDK's initialize starts the SDK.
     */
    public static void initialize(Context context) {
    }
}
