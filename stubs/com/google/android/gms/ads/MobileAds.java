/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
 * No network and no real ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Reports completion at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK calls back later, once its adapters have started.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
