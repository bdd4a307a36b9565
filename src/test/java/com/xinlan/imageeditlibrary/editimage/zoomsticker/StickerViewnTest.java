/*
 * Robolectric tests of StickerViewn inside the sticker screen. The setup replaces the view's
 * listener with one that records each added sticker in order and logs every other callback as a
 * word plus that sticker's index, so each test checks a plain list of strings. addOne adds a
 * sticker through the suit1 button, tapCentre touches the middle of the view, and clickButton
 * presses the screen's buttons by label.
 */
package com.xinlan.imageeditlibrary.editimage.zoomsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.widget.Button;

import com.dalvelia.tattoo.maker.design.tattoophoto.Screens;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.Tattoo_Photo_Stickeractivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker view's rules, on the sticker screen as the app sets it up (its icons, constrained).
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewnTest {
    private Activity activity;
    private StickerViewn view;
    private final List<Sticker> added = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Tattoo_Photo_Stickeractivity.class).setup().get();
        view = activity.findViewById(R.id.sticker);
        view.setOnStickerOperationListener(new StickerViewn.OnStickerOperationListener() {
            public void onStickerAdded(Sticker sticker) {
                added.add(sticker);
            }

            public void onStickerClicked(Sticker sticker) {
                // indexOf gives −1 for a sticker that was not reported through onStickerAdded.
                events.add("clicked " + added.indexOf(sticker));
            }

            public void onStickerDeleted(Sticker sticker) {
                events.add("deleted " + added.indexOf(sticker));
            }

            public void onStickerDragFinished(Sticker sticker) {
                events.add("dragged " + added.indexOf(sticker));
            }

            public void onStickerTouchedDown(Sticker sticker) {
                events.add("down " + added.indexOf(sticker));
            }

            public void onStickerZoomFinished(Sticker sticker) {
                events.add("zoomed " + added.indexOf(sticker));
            }

            public void onStickerFlipped(Sticker sticker) {
                events.add("flipped " + added.indexOf(sticker));
            }

            public void onStickerDoubleTapped(Sticker sticker) {
                events.add("double " + added.indexOf(sticker));
            }
        });
    }

    private Sticker addOne() {
        activity.findViewById(R.id.suit1).performClick();
        // Relies on the click adding the sticker at once; if onStickerAdded was not called,
        // get(-1) throws.
        return added.get(added.size() - 1);
    }

    private void tapCentre() {
        Screens.tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    private void clickButton(String word) {
        ArrayList<View> found = new ArrayList<>();
        // Every Button whose text matches the word is clicked, and views that are not Buttons are
        // skipped.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View button : found) {
            if (button instanceof Button) {
                button.performClick();
            }
        }
    }

    @Test
    public void touchSelectsTheTopmostStickerAndEmptySpaceSelectsNone() {
        addOne();
        addOne();
        tapCentre();
        // Both stickers cover the centre, and only the later one, index 1, reports the touch.
        assertEquals(List.of("down 1", "clicked 1"), events);

        // A touch on empty space is not handled, and the Remove that follows deletes nothing, so
        // that touch left no sticker current.
        assertFalse(Screens.touch(view, android.view.MotionEvent.ACTION_DOWN, 2, 2));
        clickButton("Remove");
        assertEquals(2, events.size());
    }

    @Test
    public void dragMovesTheStickerButKeepsItsCentreInsideAndTapsAreToldApart() {
        Sticker sticker = addOne();
        PointF start = sticker.getMappedCenterPoint();
        Screens.drag(view, start.x, start.y, start.x + 20, start.y + 10);
        assertEquals(start.x + 20, sticker.getMappedCenterPoint().x, 0.01f);
        assertEquals(start.y + 10, sticker.getMappedCenterPoint().y, 0.01f);

        PointF moved = sticker.getMappedCenterPoint();
        Screens.drag(view, moved.x, moved.y, moved.x + 1000, moved.y);
        // A push of 1000 px to the right stops with the centre on the view's right edge.
        assertEquals(view.getWidth(), sticker.getMappedCenterPoint().x, 0.01f);
        assertEquals(List.of("down 0", "dragged 0", "down 0", "dragged 0"), events);

        events.clear();
        PointF end = sticker.getMappedCenterPoint();
        // The centre now lies on the right edge, so the taps go 1 px left of it to stay inside the
        // view; the second quick tap also reports a double tap.
        Screens.tap(view, end.x - 1, end.y);
        Screens.tap(view, end.x - 1, end.y);
        assertEquals(List.of("down 0", "clicked 0", "down 0", "clicked 0", "double 0"), events);
    }

    @Test
    public void iconsFlipZoomAndRotateGreetAndDeleteTheCurrentSticker() {
        Sticker sticker = addOne();
        float[] c = sticker.getMappedCorners();
        // Corners come as x, y pairs; the icon at c[2], c[3] flips the sticker, and a horizontal
        // flip swaps the first two x values.
        Screens.tap(view, c[2], c[3]);
        float[] flipped = sticker.getMappedCorners();
        assertEquals(c[2], flipped[0], 0.01f);
        assertEquals(c[0], flipped[2], 0.01f);

        // The zoom icon sits at the right-bottom corner: pulling it twice as far from the centre
        // doubles the sticker, and a quarter turn about the centre turns it too.
        PointF mid = sticker.getMappedCenterPoint();
        float dx = flipped[6] - mid.x;
        float dy = flipped[7] - mid.y;
        // Worked case: a corner 30, 20 from the centre is dragged to −40, 60 from it, the offset
        // turned a quarter and doubled.
        Screens.drag(view, flipped[6], flipped[7], mid.x - 2 * dy, mid.y + 2 * dx);
        float[] turned = sticker.getMappedCorners();
        float width = (float) Math.hypot(turned[2] - turned[0], turned[3] - turned[1]);
        assertEquals(2 * sticker.getWidth(), width, 0.5f);
        // After the quarter turn the top edge is vertical, so its two x values match.
        assertEquals(turned[0], turned[2], 0.5f);

        // The icon at corners 4 and 5 only shows a toast and adds nothing to the event list.
        Screens.tap(view, turned[4], turned[5]);
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());

        Screens.tap(view, turned[0], turned[1]);
        // Icon taps report only their own events, with no down or click before them.
        assertEquals(List.of("flipped 0", "zoomed 0", "deleted 0"), events);
        events.clear();
        tapCentre();
        // The deleted sticker no longer answers a touch at the centre.
        assertTrue(events.isEmpty());
    }

    @Test
    public void removeTakesTheCurrentStickerAndResetTakesThemAll() {
        addOne();
        addOne();
        addOne();
        clickButton("Remove");
        // Remove takes the last added sticker, which is the current one.
        assertEquals(List.of("deleted 2"), events);
        tapCentre();
        // Sticker 1 is now the topmost one at the centre.
        assertEquals("down 1", events.get(1));

        events.clear();
        clickButton("Reset");
        tapCentre();
        // Reset reports no deletions and leaves nothing to touch.
        assertTrue(events.isEmpty());
    }
}
