/*
 * Static helpers that the screen tests share. galleryDir and stickerResult name the
 * external-storage paths that the activities read and write, and writePicture fills them before an
 * activity is built. idle drains the main looper. touch, tap and drag feed synthetic MotionEvents
 * straight into a view's dispatchTouchEvent.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the screen tests share: the app's folders, pictures to put there, touches and the main
 * looper.
 */
public final class Screens {
    private Screens() {
    }

    public static File galleryDir() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Tattoo Photo Editor");
    }

    public static File stickerResult() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Stickers/testimage.png");
    }

    /** Writes a solid 40x40 PNG, making its folder. */
    public static File writePicture(File file, int color) throws IOException {
        // Makes nested folders such as older/ for the gallery test; a folder that already exists
        // is left as it is.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; the try block closes the
            // stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for Glide, which decodes off the main thread, to put a picture into the view. */
    public static boolean awaitPicture(ImageView view) throws InterruptedException {
        // Up to 100 tries of 50 ms, about five seconds; idling after each sleep delivers results
        // that Glide posts back to the main thread.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return view.getDrawable() != null;
    }

    /** Sends one touch event to the view, at view-local (x, y). */
    public static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    /** A press and release at one point. */
    public static void tap(View view, float x, float y) {
        // No time passes between down and up, so the view sees a press of zero length.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A press at (x1, y1), a move to (x2, y2) and a release there. */
    public static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        // The move is a single jump to the end point, with no steps in between.
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }
}
