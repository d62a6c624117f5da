// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): an error of an ad.
package com.google.android.gms.ads;

public class AdError {
}
