// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): an ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
