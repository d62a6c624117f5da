/*
 * Loads and shows ads from two SDKs: Google Mobile Ads for the banner, an interstitial and
 * rewarded ads, and Audience Network for an interstitial, a native ad and a native banner. The
 * rewarded flow starts with requestRewardPrompt or requestUnlockPrompt, which make sure the static
 * rewardedAd exists and is loading. A four-second countdown with a progress dialog follows, then a
 * confirm dialog whose positive button shows the ad only if it has loaded. When the ad closes with
 * a reward earned, the add screen opens or the given entry is hidden and saved. Rewarded and
 * interstitial ads live in static fields, so every AdsManager instance shares them.
 */
package com.developer.top.zkhrafa.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.ZkhrafaList;

import com.developer.top.zkhrafa.R;
import com.developer.top.zkhrafa.ui.activities.AddZkrafaActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {
    public static boolean facebookInterstitialShown;
    public static boolean interstitialRequested;
    /**
     * Set to true when a rewarded ad load succeeds in loadRewardedAd.
     */
    public static boolean rewardedAdLoaded;
    /**
     * The reward callbacks set this, and each rewarded ad clears it before it is shown, so only the
     * ad being shown can grant its reward.
     */
    public static boolean rewardEarned;
    /**
     * Set to true by showRewardedAd's close callback right after the rewarded entry has been
     * written back to the database.
     */
    public static boolean isUnlocked;
    /**
     * Shared by the add and unlock flows; each loadRewardedAd call replaces it with a new
     * instance, and the dialog click listeners read it directly.
     */
    public static RewardedAd rewardedAd;
    /**
     * Google interstitial, created on first use by showInterstitialAd through
     * loadAdmobInterstitial and replaced on each later load.
     */
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Audience Network interstitial; loadFacebookInterstitial destroys the previous instance
     * before replacing it.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Application context taken from whatever context the constructor receives;
     * rewardThenOpenAddActivity starts activities from it and populateNativeBannerAd inflates with
     * it.
     */
    private final Context appContext;
    private final String tag = AdsManager.class.getSimpleName();
    /**
     * The most recently requested native ad; its load listener compares the loaded ad with this
     * field and ignores any ad that no longer matches.
     */
    public NativeAd nativeAd;
    /**
     * Same role as nativeAd, for loadNativeBannerAd.
     */
    public NativeBannerAd nativeBannerAd;

    /**
     * Each new manager calls MobileAds.initialize again; the completion listener is empty, so
     * nothing waits for initialization before ads are loaded.
     */
    public AdsManager(Context context) {
        this.appContext = context.getApplicationContext();
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    /**
     * rewardedAd must be non-null here. The unlock dialog calls this only after
     * rewardedAd.isLoaded() returns true.
     */
    public static void showRewardedAd(Activity activity, ZkhrafaList zkhrafa) {

        // Built anew for each show, capturing the activity and entry so the close callback can
        // update that entry.
        RewardedAdCallback fullScreenContentCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdClosed() {
                // The entry is hidden and saved only if onUserEarnedReward has already set
                // rewardEarned.
                if (rewardEarned) {

                    zkhrafa.setVisible(false);
                    // The entry, now marked not visible, is written through DbManager on the
                    // "infoUser.db" database.
                    DbManager dbManager = DbManager.getNamedInstance(activity, "infoUser.db");

                    dbManager.updateZkrafaEntry(zkhrafa);
                    isUnlocked = true;

                }

            }

            @Override
            public void onRewardedAdFailedToShow(com.google.android.gms.ads.AdError adError) {
                // A failure to show is reported to the user only while a network is connected;
                // offline failures stay silent.
                if (isNetworkAvailable(activity)) {
                    AppUtils.showMessage(activity, activity.getResources().getString(R.string.ErrorLoadAds));
                }
            }

            @Override
            public void onRewardedAdOpened() {

            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                rewardEarned = true;
            }
        };
        rewardEarned = false;
        rewardedAd.show(activity, fullScreenContentCallback);
    }

    /**
     * Returns true only when an active network exists and reports both available and connected.
     * Any exception, such as a null ConnectivityManager making getActiveNetworkInfo throw, is
     * printed and gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Always builds a new RewardedAd with the admob_rewarded_AddZkhrafa unit and assigns it to the
     * static field. Whatever instance was there, including one made with the unlock unit, is
     * replaced before loading starts.
     */
    public static void loadRewardedAd(Context context) {
        rewardedAd = new RewardedAd(context, context.getResources().getString(R.string.admob_rewarded_AddZkhrafa));
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load is only logged; rewardedAd stays unloaded, so a later tap on the
                // dialog's positive button just closes the dialog.
                Log.e("ADSReword", "onRewardedAdFailedToLoad");
            }

            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.

                Log.e("ADSReword", "onRewardedAdLoaded");
                rewardedAdLoaded = true;
            }
        };

        rewardedAd.loadAd(adRequest, rewardedAdLoadCallback);
    }

    /**
     * Renders a loaded native ad inside adRoot. It unregisters earlier views, inflates the ad
     * layout into native_ad_container and puts an AdOptionsView in the ad choices container. It
     * then fills the text views from the ad's metadata and registers the views for clicks. Called
     * from loadNativeAd's onAdLoaded once the ad matches the nativeAd field.
     */
    private void populateNativeAd(Context context, NativeAd nativeAd, View adRoot) {
        //  Unregister previous ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = adRoot.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_express_ad_container, nativeAdLayout, false);
        // inflate was passed attachToRoot false, so it returns the inflated LinearLayout that the
        // cast needs; the view is then added here by hand.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adRoot.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Clearing first keeps one options icon at index 0 even when this method runs again on the
        // same root.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Same rendering as populateNativeAd, but for a native banner. It inflates and builds the
     * AdOptionsView with appContext and looks up the ad choices container inside the inflated
     * layout. It registers only an icon view, with no media view.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd, View adRoot) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = adRoot.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(appContext);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(appContext, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the title and CTA button as the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    /**
     * Shows the static rewardedAd and, when it closes with a reward earned, starts
     * AddZkrafaActivity with the new-entry extra set to true. rewardedAd must be non-null;
     * RewardDialogClickListener calls this only after isLoaded() returns true.
     */
    public void rewardThenOpenAddActivity(Activity activity) {
        RewardedAdCallback fullScreenContentCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdClosed() {
                // The add activity opens only after onUserEarnedReward has set rewardEarned.
                if (rewardEarned) {

                    Intent intent = new Intent(appContext, AddZkrafaActivity.class);
                    intent.putExtra("com.developer.top.zkhrafa.new_zhrafa", true);
                    // Started from the application context, so it needs a task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);

                }

            }

            @Override
            public void onRewardedAdFailedToShow(com.google.android.gms.ads.AdError adError) {
                // Unlike showRewardedAd, a failure to show here is only logged and no message
                // reaches the user.
                Log.e("ADSReword", "Ad failed to display");
            }

            @Override
            public void onRewardedAdOpened() {
            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.e("ADSReword", "User earned reward.");
                rewardEarned = true;
            }
        };
        rewardEarned = false;
        rewardedAd.show(activity, fullScreenContentCallback);
    }

    /**
     * Loads a Google banner into the AdView with id adView inside rootView. No failure callback is
     * overridden, so a banner that fails to load keeps the visibility its layout declares.
     */
    public void loadBannerAd(View rootView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = rootView.findViewById(R.id.adView);
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // onAdLoaded is the only place where the banner view is made visible.
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Replaces the static interstitial with a new one for the admob_interstital_detales unit and
     * starts loading. No listener is set here; showInterstitialAd attaches the one that shows it.
     */
    public void loadAdmobInterstitial(Context context) {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitial.setAdUnitId(context.getString(R.string.admob_interstital_detales));
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
    }

    /**
     * Destroys any previous Audience Network interstitial, builds a new one and starts loading it.
     * Its listener shows the ad as soon as it loads, so a load started from
     * showFacebookInterstitial still ends in a display.
     */
    public void loadFacebookInterstitial(Context context) {

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(context, context.getString(R.string.interstitial_fb_main));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Initializes Audience Network, makes a new native ad the current one and requests it; when it
     * loads, populateNativeAd renders it into rootView. A second call before the first load
     * returns replaces nativeAd, so the earlier ad's onAdLoaded returns without rendering.
     */
    public void loadNativeAd(Context context, View rootView) {
        AudienceNetworkAds.initialize(context);
        nativeAd = new NativeAd(context, context.getString(R.string.native_fb_main));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("AdManagerUnLock", " onAdLoaded");

                // Only populate the ad that is still the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                populateNativeAd(context, nativeAd, rootView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Same flow as loadNativeAd, for a native banner rendered by populateNativeBannerAd, except
     * that it does not call AudienceNetworkAds.initialize itself.
     */
    public void loadNativeBannerAd(Context context, View rootView) {
        nativeBannerAd = new NativeBannerAd(context, context.getResources().getString(R.string.bunner_native_fb));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only populate the ad that is still the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Populate the new Ad view
                populateNativeBannerAd(nativeBannerAd, rootView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Shows the Google interstitial now if it has loaded, or arranges for it to show when loading
     * finishes. Example: the first call finds admobInterstitial null and loads it. It then sees
     * isLoaded() return false and sets a listener whose onAdLoaded shows the ad.
     */
    public void showInterstitialAd(Context context) {
        if (admobInterstitial == null) {
            loadAdmobInterstitial(context);
        }
        // When isLoaded() is false, the ad is shown later from onAdLoaded. Otherwise it is shown at
        // once.
        if (!admobInterstitial.isLoaded()) {

            // setAdListener replaces any earlier listener, so only the latest one stays attached.
            admobInterstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    admobInterstitial.show();
                }
            });
        } else {
            admobInterstitial.show();
        }
    }

    /**
     * Shows the Audience Network interstitial if one is loaded; otherwise it starts a load, whose
     * listener shows the ad on arrival.
     */
    public void showFacebookInterstitial(Context context) {
        try {
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                loadFacebookInterstitial(context);
            } else {
                interstitialAd.show();
            }
        } catch (Exception e) {
            // Concatenating "" turns a null exception message into the text "null", because Log
            // rejects a null message.
            Log.d("error display ads Fb", e.getMessage() + "");
        }
    }

    /**
     * Builds a non-cancelable progress dialog and starts a RewardCountdownTimer that runs 4000 ms
     * with 1000 ms ticks. The ticks keep the dialog on screen, then onFinish swaps it for the
     * confirm dialog that leads to rewardThenOpenAddActivity.
     */
    public void showRewardPrompt(Activity activity) {
        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        dialogBuilder.setView(R.layout.progress_dialog);
        dialogBuilder.setCancelable(false);
        final androidx.appcompat.app.AlertDialog progressDialog = dialogBuilder.create();

        new RewardCountdownTimer(this, 4000, 1000, progressDialog, activity).start();
    }

    /**
     * Same countdown as showRewardPrompt, but with UnlockCountdownTimer, whose confirm dialog
     * leads to showRewardedAd for the given entry.
     */
    public void showUnlockPrompt(Activity activity, ZkhrafaList zkhrafa) {

        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        dialogBuilder.setView(R.layout.progress_dialog);
        dialogBuilder.setCancelable(false);
        final androidx.appcompat.app.AlertDialog progressDialog = dialogBuilder.create();

        new UnlockCountdownTimer(this, 4000, 1000, progressDialog, activity, zkhrafa).start();
    }

    /**
     * Entry point for the add flow: makes sure a rewarded ad exists and is loading, then starts
     * the prompt. The load runs during the four-second countdown, so it may be ready by the time
     * the button is tapped.
     */
    public void requestRewardPrompt(Activity activity) {

        // A missing ad is created with the admob_rewarded_AddZkhrafa unit.
        if (rewardedAd == null) {
            rewardedAd = new RewardedAd(appContext, appContext.getResources().getString(R.string.admob_rewarded_AddZkhrafa));
        }

        // The prompt appears whether or not the ad is loaded. The dialog button checks
        // rewardedAd.isLoaded() again before showing.
        if (!rewardedAd.isLoaded()) {
            // loadRewardedAd replaces rewardedAd with a fresh instance before loading.
            loadRewardedAd(appContext);
        }

        showRewardPrompt(activity);


    }

    /**
     * Entry point for the unlock flow with the given entry. Example: with rewardedAd null, an
     * instance for the admob_rewarded_Unlock unit is created. It is not loaded, so loadRewardedAd
     * then replaces it with an instance for admob_rewarded_AddZkhrafa and loads that one.
     */
    public void requestUnlockPrompt(Activity activity, ZkhrafaList zkhrafa) {
        if (rewardedAd == null) {
            rewardedAd = new RewardedAd(appContext, appContext.getResources().getString(R.string.admob_rewarded_Unlock));
        }
        if (!rewardedAd.isLoaded()) {
            loadRewardedAd(appContext);
        }
        showUnlockPrompt(activity, zkhrafa);


    }

    /**
     * Drives the unlock prompt: each tick shows the progress dialog, and onFinish closes it and
     * opens the confirm dialog.
     */
    static class UnlockCountdownTimer extends CountDownTimer {
        final Dialog dialog;
        final Activity activity;
        final ZkhrafaList zkhrafa;

        /**
         * manager is not stored.
         */
        UnlockCountdownTimer(AdsManager manager, long millisInFuture, long countDownInterval, Dialog dialog, Activity activity, ZkhrafaList zkhrafa) {
            super(millisInFuture, countDownInterval);
            this.dialog = dialog;
            this.activity = activity;
            this.zkhrafa = zkhrafa;
        }

        @Override
        public void onFinish() {
            // The progress dialog is cancelled only if it is still up.
            if (dialog.isShowing()) {
                dialog.cancel();

            }

            // This local builder shadows the dialog field, so from here on dialog means the
            // builder, not the progress dialog.
            final androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
            dialog.setTitle(R.string.titel_dialog);
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(R.string.content_dialog));

            // The listener keeps this timer so it can reach its activity and entry when the button
            // is tapped.
            dialog.setPositiveButton(R.string.show_ads, new UnlockDialogClickListener(this));
            // The negative button only closes the dialog and nothing else happens.
            dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int title) {
                    dialog.dismiss();

                }
            });


            dialog.show();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The first tick puts the progress dialog on screen; later ticks call show again on
            // the dialog already shown.
            dialog.show();
        }

        /**
         * Handles the positive button of the unlock confirm dialog.
         */
        static class UnlockDialogClickListener implements DialogInterface.OnClickListener {
            final UnlockCountdownTimer timer;

            UnlockDialogClickListener(UnlockCountdownTimer timer) {
                this.timer = timer;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If the rewarded ad has not loaded yet, nothing is shown and no new load is
                // requested; the dialog still closes below.
                if (rewardedAd.isLoaded())
                    showRewardedAd(timer.activity, timer.zkhrafa);

                dialog.dismiss();
            }
        }
    }

    /**
     * Drives the add-flow prompt the same way as UnlockCountdownTimer. It keeps the manager
     * because rewardThenOpenAddActivity is an instance method.
     */
    static class RewardCountdownTimer extends CountDownTimer {
        final AdsManager manager;
        final Dialog dialog;
        final Activity activity;

        RewardCountdownTimer(AdsManager manager, long millisInFuture, long countDownInterval, Dialog dialog, Activity activity) {
            super(millisInFuture, countDownInterval);
            this.manager = manager;
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            if (dialog.isShowing()) {
                dialog.cancel();
            }

            // Shadows the dialog field, as in UnlockCountdownTimer.onFinish.
            final androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
            dialog.setTitle(R.string.titel_dialog);
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(R.string.content_dialog));

            dialog.setPositiveButton(R.string.show_ads, new RewardDialogClickListener(this));
            dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int title) {
                    dialog.dismiss();

                }
            });

            dialog.show();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            dialog.show();
        }

        /**
         * Handles the positive button of the add-flow confirm dialog.
         */
        static class RewardDialogClickListener implements DialogInterface.OnClickListener {
            final RewardCountdownTimer timer;

            RewardDialogClickListener(RewardCountdownTimer timer) {
                this.timer = timer;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Same isLoaded guard as the unlock listener; when it is false, the tap only
                // closes the dialog.
                if (rewardedAd.isLoaded())
                    timer.manager.rewardThenOpenAddActivity(timer.activity);

                dialog.dismiss();
            }

        }
    }
}
