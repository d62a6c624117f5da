/*
 * Shows an app-open ad when the app comes to the foreground. The constructor registers for
 * activity callbacks, which track the current activity, and for the process lifecycle, whose
 * ON_START reaches showAdIfAvailable. An ad is shown only if one is cached, is under 4 hours old
 * and no other is showing; otherwise a new load is requested. After dismissal the cached ad is
 * dropped and a fresh one is loaded, so each ad is shown once.
 */
package com.developer.top.zkhrafa.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * This is static, so every instance shares it. onAdShowedFullScreenContent sets it and
     * onAdDismissedFullScreenContent clears it, which blocks a second show while one is in progress.
     */
    private static boolean isShowingAd = false;
    private final App application;
    /**
     * Cached ad; null until a load succeeds and null again after each dismissal.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Activity the ad is shown over. It is recorded on start and resume and cleared when an
     * activity is destroyed.
     */
    private Activity currentActivity;
    /**
     * Wall-clock milliseconds when the cached ad arrived; 0 until then.
     */
    private long loadTime = 0;


    public AppOpenManager(App myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Example with numHours 4: an ad loaded 5 hours ago gives 18,000,000 ms, which is not below
     * 14,400,000, so the result is false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Returns early while a fresh ad is cached; otherwise it requests one. A failed load leaves
     * appOpenAd null, so the next foreground tries again.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd loadedAd) {
                appOpenAd = loadedAd;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
            }

        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request,
                1, loadCallback);
    }

    public boolean isAdAvailable() {
        // An ad older than 4 hours counts as unavailable, and the next loadAd fetches a
        // replacement.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The old ad is dropped before loadAd is called, because loadAd would
                    // otherwise return early while isAdAvailable still holds.
                    appOpenAd = null;
                    isShowingAd = false;
                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };
            appOpenAd.show(currentActivity, fullScreenContentCallback);
        } else {
            // Reached while an ad is showing or when none is usable; loadAd returns at once if a
            // fresh ad is cached.
            Log.d(LOG_TAG, "Can not show ad.");
            loadAd();
        }
    }

    /**
     * Runs when the process lifecycle reaches ON_START, that is, when the app comes to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
