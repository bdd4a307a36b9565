/*
 * Builds the AppOpenManager once per process in onCreate, which registers it with this Application
 * and with the process lifecycle.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import android.app.Application;

/**
 * The app's start: creates the one AppOpenManager.
 */
public class Tattoo_photo_Application extends Application {
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        this.appOpenManager = new AppOpenManager(this);
    }
}
