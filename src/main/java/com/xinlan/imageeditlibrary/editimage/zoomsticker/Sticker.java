/*
 * Base for anything drawn on the sticker view: subclasses give a size and the drawing, while this
 * class keeps the matrix from sticker space to view space. Corners and centre are mapped forward
 * through the matrix, and contains maps a touch point back through the inverse. This lets
 * StickerViewn hit-test and decorate a sticker however it has been moved, scaled, turned or
 * flipped.
 */
package com.xinlan.imageeditlibrary.editimage.zoomsticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * A picture placed on the sticker view by its own matrix, which moves, scales, rotates and
 * mirrors it.
 */
public abstract class Sticker {
    /**
     * Handed out by reference through getMatrix, so StickerViewn edits it in place; it starts as
     * the identity, placing the sticker at the view's top-left until addSticker shifts it.
     */
    private final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * The corners on the view as x, y pairs: left-top, right-top, left-bottom, right-bottom, which
     * is the order of the icons' gravities.
     */
    public float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        // Example: a 100 by 50 sticker translated by (10, 20) maps to 10,20 110,20 10,70 110,70.
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * Whether the view point (x, y) falls on the sticker, however it is turned.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero has no inverse, and such a sticker is treated as not under any
        // point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Edges count as inside.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /**
     * Mirrors left-right about the sticker's own centre.
     */
    public void flipHorizontally() {
        // preScale acts in sticker space before the existing transform, so a moved or rotated
        // sticker flips about its own vertical axis rather than the view's.
        matrix.preScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
    }
}
