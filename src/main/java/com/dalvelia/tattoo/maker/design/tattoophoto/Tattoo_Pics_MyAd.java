/*
 * Thin wrappers that pass init and show through to Tattoo_Pics_AdMob; showbanner does nothing.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import android.app.Activity;
import android.content.Context;

public class Tattoo_Pics_MyAd {
    public static void init(Activity activity) {
        Tattoo_Pics_AdMob.init(activity);
    }

    public static void show(Context context) {
        Tattoo_Pics_AdMob.showInterstitial(context);
    }

    public static void showbanner(Context context) {
    }
}
