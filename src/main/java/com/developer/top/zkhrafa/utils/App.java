/*
 * Initializes the Mobile Ads SDK when the process starts, then creates an AppOpenManager, which
 * registers itself for activity and process lifecycle events to show app-open ads.
 */
package com.developer.top.zkhrafa.utils;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Not kept in a field; the registrations made by its constructor keep it referenced.
        new AppOpenManager(this);
    }
}
