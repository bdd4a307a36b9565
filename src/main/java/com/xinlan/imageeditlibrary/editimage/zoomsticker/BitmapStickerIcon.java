/*
 * Pairs a drawable with the corner index it is drawn at and the event that StickerViewn runs when
 * a touch lands on it. The same radius serves both drawing and hit testing, so the touch area is
 * the circle inscribed in the drawn square.
 */
package com.xinlan.imageeditlibrary.editimage.zoomsticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn at one corner of the current sticker. gravity is that corner: 0 left-top,
 * 1 right-top, 2 left-bottom, 3 right-bottom.
 */
public class BitmapStickerIcon {
    private final Drawable drawable;
    final int gravity;
    /**
     * While this is null, StickerViewn's findIcon skips the icon, so it is drawn but cannot be
     * touched.
     */
    StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    float getRadius() {
        // Half the larger side, e.g. a 48 by 40 drawable gives a radius of 24.
        return Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f;
    }

    /**
     * Draws the icon centred on (x, y).
     */
    void draw(Canvas canvas, float x, float y) {
        // Truncating to int makes the drawn square 2 * radius wide, e.g. a 49-pixel drawable gives
        // radius 24.5 and a 48-pixel square.
        int radius = (int) getRadius();
        drawable.setBounds((int) x - radius, (int) y - radius, (int) x + radius, (int) y + radius);
        drawable.draw(canvas);
    }
}
