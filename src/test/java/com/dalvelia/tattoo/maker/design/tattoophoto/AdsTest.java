/*
 * Robolectric tests of the ad flow around the static Tattoo_Pics_AdMob.interstitialAd. Screens
 * load an interstitial into that field, showing it empties the field, and a fresh load fills it
 * again. Each test starts with the field cleared and drives activities through Robolectric
 * controllers. Pending work runs under Screens.idle before the field is checked. The cases are the
 * gallery and detail screens, showInterstitial before and after a load, an ad loaded while another
 * is on screen, and the app returning to the foreground.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.xinlan.imageeditlibrary.editimage.Tattoo_Photo_EditImageActivityTattooPhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The field is static and outlives each test, so it is cleared to keep one test's ad out of
     * the next.
     */
    @Before
    public void noAdHeld() {
        Tattoo_Pics_AdMob.interstitialAd = null;
    }

    private static void assertBanner(Activity activity) {
        // The banner must be the container's first child, not just somewhere inside it.
        View banner = ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0);
        assertTrue(banner instanceof AdView);
    }

    /** The held ad is shown: it is cleared at once, and a new one is loaded. */
    private static void assertShownAndReplaced(InterstitialAd held) {
        // Checked before idling: the field must be null straight after showing, before the
        // replacement load can finish.
        assertNull(Tattoo_Pics_AdMob.interstitialAd);
        Screens.idle();
        assertNotNull(Tattoo_Pics_AdMob.interstitialAd);
        // A different instance shows that a new load happened, rather than the old ad being put
        // back.
        assertNotSame(held, Tattoo_Pics_AdMob.interstitialAd);
    }

    @Test
    public void galleryAndDetailShowTheHeldInterstitialBetweenThemAndABanner() throws Exception {
        Screens.writePicture(new File(Screens.galleryDir(), "a.png"), Color.BLUE);
        Activity gallery = Robolectric.buildActivity(Tattoo_photo_GalleryActivity.class).setup().get();
        Screens.idle();
        assertBanner(gallery);
        InterstitialAd held = Tattoo_Pics_AdMob.interstitialAd;
        assertNotNull(held);

        RecyclerView list = gallery.findViewById(R.id.list);
        // A tap near the top-left corner lands on the first cell, which holds the one picture
        // written above.
        Screens.tap(list, 5, 5);
        assertShownAndReplaced(held);

        // The detail screen is built from the intent the tap started, so it gets exactly the
        // extras the gallery set.
        Intent toDetail = shadowOf(gallery).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(Tattoo_photo_DetailActivity.class, toDetail).setup().get();
        Screens.idle();
        assertBanner(detail);
        held = Tattoo_Pics_AdMob.interstitialAd;
        // Leaving the detail screen by its back button must show the held ad as well.
        detail.findViewById(R.id.back).performClick();
        assertShownAndReplaced(held);
    }

    @Test
    public void showInterstitialAnswersFalseUntilALoadHasAnswered() {
        Activity editor = Robolectric.buildActivity(Tattoo_Photo_EditImageActivityTattooPhoto.class).setup().get();
        // Cleared again because the editor's setup has already started a load of its own.
        Tattoo_Pics_AdMob.interstitialAd = null;
        Tattoo_Pics_AdMob.loadIntAdd(editor);
        // No load has answered before idling, so there is nothing to show yet.
        assertFalse(Tattoo_Pics_AdMob.showInterstitial(editor));
        Screens.idle();
        InterstitialAd held = Tattoo_Pics_AdMob.interstitialAd;
        assertTrue(Tattoo_Pics_AdMob.showInterstitial(editor));
        assertShownAndReplaced(held);
    }

    @Test
    public void anAdLoadedWhileTheShownOneIsOnScreenOutlivesItsDismissal() {
        Activity editor = Robolectric.buildActivity(Tattoo_Photo_EditImageActivityTattooPhoto.class).setup().get();
        Screens.idle();
        InterstitialAd onScreen = Tattoo_Pics_AdMob.interstitialAd;
        // A second load while onScreen is still held fills the field with next.
        Tattoo_Pics_AdMob.init(editor);
        Screens.idle();
        InterstitialAd next = Tattoo_Pics_AdMob.interstitialAd;
        onScreen.show(editor);
        // Showing the older ad must leave the newer one in the field rather than clearing it.
        assertSame(next, Tattoo_Pics_AdMob.interstitialAd);
    }

    /**
     * LEGACY graphics give this test a sandbox of its own, so the process lifecycle is observed
     * only by this test's AppOpenManager, not by those of earlier tests' applications.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void comingBackToTheForegroundShowsTheHeldAd() {
        // Does what the manifest's provider would, so ProcessLifecycleOwner sends its events to
        // the AppOpenManager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<Tattoo_Photo_EditImageActivityTattooPhoto> editor =
                Robolectric.buildActivity(Tattoo_Photo_EditImageActivityTattooPhoto.class).setup();
        Screens.idle();
        InterstitialAd held = Tattoo_Pics_AdMob.interstitialAd;
        assertNotNull(held);

        // Stopping the only activity and waiting a second, longer than the process lifecycle's
        // stop delay, puts the app in the background; the held ad must still be there.
        editor.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(Tattoo_Pics_AdMob.interstitialAd);
        // Starting again raises the process ON_START, the moment the held ad is expected to be
        // shown and replaced.
        editor.start().resume();
        assertShownAndReplaced(held);

        // Ends with the activity destroyed and the delayed lifecycle events run, so nothing of
        // this test is left pending.
        editor.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
