/*
 * Robolectric tests that drive the detail activity through its pager, page transformer, share,
 * delete and back controls. The setup writes three green pictures into the gallery folder before
 * it builds the activity, so every page has a real file behind it. Each test reads results from
 * the activity's shadow: started intents, finishing state, title and dialogs.
 * assertGalleryReopened is the shared end state for leaving the screen: a gallery intent was
 * started and the detail activity is finishing.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The detail screen as the gallery opens it: on the second of three saved pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    /**
     * Absolute paths of a.png, b.png and c.png in that order; page indexes, titles and file checks
     * all refer to positions in this list.
     */
    private final ArrayList<String> data = new ArrayList<>();
    private Activity detail;

    @Before
    public void openOnTheSecondOfThree() throws Exception {
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            data.add(Screens.writePicture(new File(Screens.galleryDir(), name), Color.GREEN).getAbsolutePath());
        }
        // These are the same data and pos extras the gallery test finds on the intent it starts,
        // so this setup matches a tap on the second cell.
        Intent intent = new Intent().putStringArrayListExtra("data", data).putExtra("pos", 1);
        detail = Robolectric.buildActivity(Tattoo_photo_DetailActivity.class, intent).setup().get();
        Screens.idle();
    }

    private void assertGalleryReopened() {
        // Takes the intent off the shadow's queue; if nothing was started it is null and the next
        // line throws.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(Tattoo_photo_GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pagerShowsTheOpenedPictureAndTheTitleFollowsSwipes() throws Exception {
        ViewPager pager = detail.findViewById(R.id.container);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        // Waits up to about five seconds for the opened page's picture to arrive.
        assertTrue(Screens.awaitPicture(pager.findViewById(R.id.GalleryPreviewImg)));
        // The title is the full path of the page shown, and setCurrentItem updates it with no idle
        // in between.
        assertEquals(data.get(1), detail.getTitle().toString());
        pager.setCurrentItem(2);
        assertEquals(data.get(2), detail.getTitle().toString());
        pager.setCurrentItem(0);
        assertEquals(data.get(0), detail.getTitle().toString());
    }

    @Test
    public void theDepthTransformerFadesAndShrinksTheIncomingPageOnly() {
        View page = new View(detail);
        // Width 100 sets the scale of the expected offset, which is minus the width times the
        // position.
        page.layout(0, 0, 100, 100);
        Tattoo_photo_DepthPageTransformer transformer = new Tattoo_photo_DepthPageTransformer();
        // At 0.5 the expected values fit alpha = 1 − 0.5 = 0.5, scale = 0.75 + 0.25 × 0.5 = 0.875
        // and offset = −100 × 0.5 = −50.
        transformer.transformPage(page, 0.5f);
        assertEquals(0.5f, page.getAlpha(), 0.001f);
        assertEquals(0.875f, page.getScaleX(), 0.001f);
        assertEquals(-50f, page.getTranslationX(), 0.001f);
        // A page at a negative position is left at full alpha and scale 1, with no offset.
        transformer.transformPage(page, -0.5f);
        assertEquals(1f, page.getAlpha(), 0.001f);
        assertEquals(1f, page.getScaleX(), 0.001f);
        assertEquals(0f, page.getTranslationX(), 0.001f);
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
    }

    @Test
    public void shareSendsACopyThroughAChooser() {
        detail.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Tattoo Photo Maker", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must end with the app's own package id, whatever comes before it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + detail.getPackageName()));
    }

    /** The media store as the media scanner left it: one row per listed path. */
    public static class MediaRows extends ContentProvider {
        final Set<String> paths = new HashSet<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Counts a row only when the selection is exactly _data=? and its first argument is a
            // listed path; a second delete of that path, or any other selection, removes nothing
            // and returns 0.
            return "_data=?".equals(selection) && paths.remove(args[0]) ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void deleteAsksFirstAndYesDeletesTheShownFileAndItsMediaRowAndReopensTheGallery() throws Exception {
        File picture = new File(data.get(1));
        File shown = new File(data.get(2));
        MediaRows media = new MediaRows();
        // The row is keyed by the canonical path of the third picture, so the set empties only if
        // the activity deletes by that exact path.
        media.paths.add(shown.getCanonicalPath());
        // Registered under the media store authority so that the activity's resolver calls reach
        // MediaRows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);

        detail.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button must leave the opened picture on disk and the activity open.
        Screens.idle();
        assertTrue(picture.exists());
        assertFalse(detail.isFinishing());

        ((ViewPager) detail.findViewById(R.id.container)).setCurrentItem(2);
        // After the swipe to the third page, delete must act on the page shown, not on pos 1: only
        // c.png and its row go.
        detail.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(shown.exists());
        assertTrue(media.paths.isEmpty());
        assertTrue(picture.exists());
        assertTrue(new File(data.get(0)).exists());
        assertGalleryReopened();
    }

    @Test
    public void systemBackStaysAndTheBackIconReopensTheGallery() {
        // The system back key does nothing here; only the back icon reopens the gallery.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.back).performClick();
        assertGalleryReopened();
    }
}
