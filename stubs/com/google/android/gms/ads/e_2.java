// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): an ad request and its builder.
package com.google.android.gms.ads;

public class e_2 {
    public static class a_2 {
        /** Builds the request. */
        public e_2 d() {
            return new e_2();
        }
    }
}
