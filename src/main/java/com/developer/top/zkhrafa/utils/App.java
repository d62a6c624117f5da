package com.developer.top.zkhrafa.utils;

import android.app.Application;

import com.google.android.gms.ads.o;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        o.a(this, new com.google.android.gms.ads.a0.c_2() {
            @Override
            public void a(com.google.android.gms.ads.a0.b_2 initializationStatus) {

            }
        });
        // The manager registers its own callbacks in its constructor, so no reference to it is
        // kept here.
        new AppOpenManager(this);
    }
}
