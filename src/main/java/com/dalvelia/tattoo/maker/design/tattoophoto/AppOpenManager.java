/*
 * Remembers the most recently started activity through the Application's activity callbacks. It
 * also observes the whole process's lifecycle, so that when the app as a whole reaches ON_START it
 * passes that activity to Tattoo_Pics_MyAd.show. The constructor registers both observers itself,
 * so the instance must be built with the Application and needs no further setup. The remembered
 * activity is dropped when it is destroyed, so a finished screen is not handed on afterwards.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Shows the held full-screen ad whenever the app comes to the foreground. ON_START reaches
 * onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * The last activity to reach onActivityStarted; null before any has started and after that
     * same activity is destroyed.
     */
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        // The process lifecycle reaches ON_START only when the first activity starts after the app
        // was wholly in the background, not on every change of screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Null when no activity has started yet or the last one started has since been destroyed.
        if (this.currentActivity != null) {
            Tattoo_Pics_MyAd.show(this.currentActivity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the remembered activity clears the field; destroying an older screen keeps the
        // newer one in place.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }
}
