/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
 * No network and no real ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked (dp), 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed at 50 dp; the SDK sizes the height from the screen.
        return new AdSize(width, 50);
    }
}
