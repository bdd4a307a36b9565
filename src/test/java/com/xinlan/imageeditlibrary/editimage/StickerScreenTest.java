/*
 * Robolectric tests of the sticker activity. Its tabs switch which scroll row of stickers is
 * visible. Save draws the stickers over the sticker result picture, writes it back to the same
 * file, sets the img preference to image, and starts the editor while finishing. editorStartedBy
 * checks that hand-over and builds the editor from the started intent, so a test can follow the
 * chain into the next screen.
 */
package com.xinlan.imageeditlibrary.editimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.dalvelia.tattoo.maker.design.tattoophoto.Screens;
import com.xinlan.imageeditlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StickerScreenTest {
    private static Activity open() {
        return Robolectric.buildActivity(Tattoo_Photo_Stickeractivity.class).setup().get();
    }

    /** The editor that the sticker screen started, and that it finished itself for. */
    private static Activity editorStartedBy(Activity stickers) {
        Intent next = shadowOf(stickers).getNextStartedActivity();
        assertEquals(Tattoo_Photo_EditImageActivityTattooPhoto.class.getName(), next.getComponent().getClassName());
        assertTrue(stickers.isFinishing());
        return Robolectric.buildActivity(Tattoo_Photo_EditImageActivityTattooPhoto.class, next).setup().get();
    }

    private static String imgFlag() {
        // Null while nothing has set the flag, which is how the back-button case shows that no
        // save happened.
        return RuntimeEnvironment.getApplication().getSharedPreferences("preference", Context.MODE_PRIVATE)
                .getString("img", null);
    }

    @Test
    public void eachTabShowsItsRowAndHidesTheOthers() {
        Activity activity = open();
        // Each pair is a tab button id and the row that tab must reveal.
        int[][] tabs = {{R.id.suit, R.id.scroll_suit}, {R.id.hair, R.id.scroll_cap}, {R.id.glass, R.id.scroll_glass},
                {R.id.mus, R.id.scroll_sticker}, {R.id.beard, R.id.scroll_frame}};
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            for (int[] row : tabs) {
                // row == tab compares array references, so only the clicked tab's row is VISIBLE
                // and every other row is GONE.
                assertEquals(row == tab ? View.VISIBLE : View.GONE, activity.findViewById(row[1]).getVisibility());
            }
        }
    }

    @Test
    public void saveWritesThePictureWithItsStickersAndTheEditorShowsIt() throws Exception {
        Screens.writePicture(Screens.stickerResult(), Color.RED);
        Activity activity = open();
        View stickerView = activity.findViewById(R.id.sticker);
        activity.findViewById(R.id.suit3).performClick();
        activity.findViewById(R.id.h2).performClick();
        activity.findViewById(R.id.h2).performClick();

        activity.findViewById(R.id.save).performClick();
        // The saved file is read at sticker-view coordinates: pixel (0,0) of h2 is expected at the
        // view's centre, and the red background 50 px above it.
        Bitmap saved = BitmapFactory.decodeFile(Screens.stickerResult().getPath());
        int cx = stickerView.getWidth() / 2;
        int cy = stickerView.getHeight() / 2;
        int h2 = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.h2).getPixel(0, 0);
        assertEquals(h2, saved.getPixel(cx, cy));
        assertEquals(Color.RED, saved.getPixel(cx, cy - 50));
        assertEquals("image", imgFlag());
        Activity editor = editorStartedBy(activity);
        assertNotNull(((ImageView) editor.findViewById(R.id.main_image)).getDrawable());
    }

    @Test
    public void backKeySavesButBackButtonLeavesWithoutWriting() {
        Activity leaving = open();
        // The back button starts the editor but writes no file and leaves the flag unset.
        leaving.findViewById(R.id.back_btn).performClick();
        editorStartedBy(leaving);
        assertFalse(Screens.stickerResult().exists());
        assertNull(imgFlag());

        Activity backed = open();
        // The system back key takes the save path instead: the file is written and the flag set
        // before the editor starts.
        backed.onBackPressed();
        assertTrue(Screens.stickerResult().exists());
        assertEquals("image", imgFlag());
        editorStartedBy(backed);
    }

    @Test
    public void storagePermissionIsAskedForOnlyWhenMissing() {
        // A fresh activity with no permissions granted asks for write access alone, under the
        // screen's own request code.
        ShadowActivity.PermissionsRequest request = shadowOf(open()).getLastRequestedPermission();
        assertEquals(Tattoo_Photo_Stickeractivity.PERM_RQST_CODE, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With both storage permissions granted, a new activity makes no request at all.
        assertNull(shadowOf(open()).getLastRequestedPermission());
    }
}
