// Stand-in for the Google Mobile Ads SDK (not served by any registry; see README): the start-up status handed to that listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
