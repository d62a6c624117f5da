// Stand-in for the Meta Audience Network SDK (not served by any registry; see README): the SDK's start-up entry.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
