/*
 * Robolectric tests of the gallery activity. It lists every picture under the gallery folder,
 * nested ones included, as square cells in a three-column grid. A tap opens the detail screen with
 * all the paths and the tapped index, and then the gallery finishes. openGallery builds a fresh
 * activity on each call and idles the main looper before the grid is read.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryScreenTest {
    private Activity gallery;

    private RecyclerView openGallery() {
        gallery = Robolectric.buildActivity(Tattoo_photo_GalleryActivity.class).setup().get();
        Screens.idle();
        return gallery.findViewById(R.id.list);
    }

    @Test
    public void listsEveryFileInThreeColumnsAndOpensTheTappedOne() throws Exception {
        File dir = Screens.galleryDir();
        List<String> paths = new ArrayList<>();
        // older/c.png sits in a subfolder, and the count of 3 requires it to be listed too.
        for (String name : new String[]{"a.png", "b.png", "older/c.png"}) {
            paths.add(Screens.writePicture(new File(dir, name), Color.BLUE).getAbsolutePath());
        }
        RecyclerView list = openGallery();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View second = list.getChildAt(1);
        assertEquals(second.getWidth(), second.getHeight());
        assertTrue(Screens.awaitPicture((ImageView) second));

        // Five pixels in from the cell's top-left corner, so the tap lands inside the second cell.
        Screens.tap(list, second.getX() + 5, second.getY() + 5);
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Tattoo_photo_DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pos", -1));
        ArrayList<String> data = next.getStringArrayListExtra("data");
        // Only membership and size are checked, so the listing order is left free.
        assertTrue(data.containsAll(paths) && data.size() == 3);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aMissingOrEmptyFolderGivesAnEmptyGrid() {
        // No folder exists yet in this test; the second call reads it again after mkdirs makes it,
        // still empty.
        assertEquals(0, openGallery().getAdapter().getItemCount());
        Screens.galleryDir().mkdirs();
        assertEquals(0, openGallery().getAdapter().getItemCount());
    }

    @Test
    public void aDragOverAnItemOpensNothing() throws Exception {
        Screens.writePicture(new File(Screens.galleryDir(), "a.png"), Color.BLUE);
        RecyclerView list = openGallery();
        View item = list.getChildAt(0);
        // An 85 px downward drag that starts on the item must not count as a tap.
        Screens.drag(list, item.getX() + 5, item.getY() + 5, item.getX() + 5, item.getY() + 90);
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
