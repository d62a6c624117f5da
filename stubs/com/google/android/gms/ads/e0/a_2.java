// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the reward that a rewarded ad gives.
package com.google.android.gms.ads.e0;

public class a_2 {
}
