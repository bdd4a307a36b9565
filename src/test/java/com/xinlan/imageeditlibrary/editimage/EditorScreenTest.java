/*
 * Robolectric tests of the editor activity in its two states. With no sticker result, the image is
 * empty, save only shows a toast and creates no folder, and the stickers button hands over to the
 * sticker screen and finishes. With a result file and the img preference set, the picture shows
 * and each save adds a new file to the gallery folder. In that state the gallery button opens the
 * gallery while the editor stays open.
 */
package com.xinlan.imageeditlibrary.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.dalvelia.tattoo.maker.design.tattoophoto.Screens;
import com.dalvelia.tattoo.maker.design.tattoophoto.Tattoo_photo_GalleryActivity;
import com.xinlan.imageeditlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorScreenTest {
    @Test
    public void opensEmptyAndLeadsToTheStickerScreen() {
        Activity editor = Robolectric.buildActivity(Tattoo_Photo_EditImageActivityTattooPhoto.class).setup().get();
        assertNull(((ImageView) editor.findViewById(R.id.main_image)).getDrawable());

        editor.findViewById(R.id.save_btn).performClick();
        // A save with nothing shown must not even create the gallery folder.
        assertFalse(Screens.galleryDir().exists());
        assertEquals("No picture to save yet", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.stickers_btn).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Tattoo_Photo_Stickeractivity.class.getName(), next.getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void showsTheStickerResultSavesCopiesAndOpensTheGallery() throws Exception {
        Screens.writePicture(Screens.stickerResult(), Color.RED);
        // This is the same preference file and key that the sticker screen sets after a save; it
        // is written before the activity is built, so the activity's create step sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("preference", Context.MODE_PRIVATE)
                .edit().putString("img", "image").apply();
        Activity editor = Robolectric.buildActivity(Tattoo_Photo_EditImageActivityTattooPhoto.class).setup().get();
        assertNotNull(((ImageView) editor.findViewById(R.id.main_image)).getDrawable());

        editor.findViewById(R.id.save_btn).performClick();
        editor.findViewById(R.id.save_btn).performClick();
        // Two saves give two files, so each save must use a new file name.
        assertEquals(2, Screens.galleryDir().list().length);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to " + Screens.galleryDir()));

        editor.findViewById(R.id.gallery_btn).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Tattoo_photo_GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(editor.isFinishing());
    }
}
