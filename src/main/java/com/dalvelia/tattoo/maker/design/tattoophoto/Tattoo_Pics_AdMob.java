/*
 * Holds one interstitial ad in a static field that every screen shares. init loads the ad and
 * showInterstitial shows it. Once an ad appears on screen, a fresh load starts so that a next ad
 * can be ready. Callers must pass an Activity, because both loading and showing need one.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Tattoo_Pics_AdMob {
    /**
     * Null while no loaded ad is held; loadIntAdd and showInterstitial read it.
     */
    public static InterstitialAd interstitialAd = null;
    private static boolean isRequestShowAd = false;
    Context context;

    public static void init(final Activity activity) {
        // Initialization runs on each call, and the load below is requested without waiting for
        // its completion callback.
        MobileAds.initialize(activity, initializationStatus -> {
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The field is set only after a load succeeds. It is cleared again on load failure, and on
        // dismissal or a failed show of the ad it still holds, so a next ad that loaded while this
        // one was on screen is kept.
        InterstitialAd.load(activity, activity.getString(R.string.ad_id_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Tattoo_Pics_AdMob.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (Tattoo_Pics_AdMob.interstitialAd == interstitialAd) {
                            Tattoo_Pics_AdMob.interstitialAd = null;
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        if (Tattoo_Pics_AdMob.interstitialAd == interstitialAd) {
                            Tattoo_Pics_AdMob.interstitialAd = null;
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Tattoo_Pics_AdMob.init(activity);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Tattoo_Pics_AdMob.interstitialAd = null;
            }
        });
    }

    /**
     * Starts a load only when no ad is held. A load already in flight is not tracked, so this may
     * start another.
     */
    public static void loadIntAdd(Activity activity) {
        if (interstitialAd == null) {
            init(activity);
        }
    }

    public static boolean showInterstitial(Context context) {
        if (interstitialAd != null) {
            // The context must be an Activity, or this cast throws ClassCastException. Returns
            // true when an ad was shown and false when none was ready.
            Activity activity = (Activity) context;
            interstitialAd.show(activity);
            init(activity);
            return true;
        }
        isRequestShowAd = true;
        return false;
    }
}
