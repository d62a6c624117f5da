// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the listener told when the SDK has started.
package com.google.android.gms.ads.a0;

public interface c_2 {
    void a(b_2 initializationStatus);
}
