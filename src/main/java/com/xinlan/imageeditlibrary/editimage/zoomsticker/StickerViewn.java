/*
 * Keeps an ordered list of stickers above the layout's child views, one current sticker, and
 * corner icons that act on it. A touch starts in onTouchDown, which checks the current sticker's
 * icons first and then the stickers from top to bottom. Each move then goes through onTouchEvent,
 * and onTouchUp hands the touch to the icon or reports a click, double tap or end of drag. Every
 * gesture first restores the sticker's matrix from downMatrix, taken at touch down, and then
 * applies the whole change since then, so small errors do not pile up over many move events.
 */
package com.xinlan.imageeditlibrary.editimage.zoomsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws its children (the picture), then the stickers on top; the current sticker gets a border
 * and the icons at its corners. Touching a sticker makes it current and dragging moves it.
 */
public class StickerViewn extends FrameLayout {
    /**
     * Bit flags for addSticker that may be combined, e.g. POSITION_TOP | POSITION_RIGHT; LEFT wins
     * over RIGHT and TOP over BOTTOM when both are set, and POSITION_CENTER sets no override.
     */
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_TOP = 2;
    public static final int POSITION_LEFT = 4;
    public static final int POSITION_RIGHT = 8;
    public static final int POSITION_BOTTOM = 16;

    /**
     * What the touch in progress controls: nothing, moving the current sticker, or the icon it
     * went down on.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;

    /**
     * Drawing order: later entries lie on top, and findSticker searches from the end so the
     * topmost one wins.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint();
    /**
     * The current sticker's matrix as it was at touch down; drags and zooms rebuild from it.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * How far, in pixels, a finger may drift on each axis and still count as a click in onTouchUp.
     */
    private final int touchSlop;
    /**
     * The sticker that gets the border and icons and that icon events act on; null when none is
     * chosen.
     */
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private int mode = MODE_NONE;
    private float downX;
    private float downY;
    /**
     * The current sticker's centre in view space, taken at touch down on an icon; scaling and
     * rotation pivot on it.
     */
    private PointF midPoint;
    /**
     * The previous click's sticker and event time, used to spot a double tap.
     */
    private Sticker lastClickedSticker;
    private long lastClickTime;
    private boolean locked;
    private boolean constrained;
    private OnStickerOperationListener onStickerOperationListener;

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    public StickerViewn(Context context) {
        this(context, null);
    }

    public StickerViewn(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setAntiAlias(true);
    }

    /**
     * The entries are copied into the view's own list, so later changes to the caller's list do
     * not reach the view.
     */
    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * Locked stickers don't move and show no icons.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * When true, a dragged sticker's centre stays inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, then stickers in list order, then border and icons, so the decorations
        // are drawn over every sticker.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null || locked) {
            return;
        }
        // Corners come as left-top, right-top, left-bottom, right-bottom; the four lines join
        // neighbours around the edge rather than across the diagonals.
        float[] c = handlingSticker.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            // Gravity g picks the pair at 2g and 2g+1, e.g. gravity 3 draws at c[6], c[7], the
            // right-bottom corner.
            icon.draw(canvas, c[2 * icon.gravity], c[2 * icon.gravity + 1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first pointer is followed; pointer down and up and any other action are
        // consumed without effect.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                // The icon handles the move in icon mode; locking blocks drag moves here, and icon
                // mode cannot begin while locked because findIcon returns null then.
                if (mode == MODE_ICON) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (mode == MODE_DRAG && !locked) {
                    // Resetting to downMatrix and adding the full offset from the down point keeps
                    // the sticker under the finger. Example: down at (100, 100) and now at (130,
                    // 90) shifts it by (30, -10) from where it started.
                    handlingSticker.getMatrix().set(downMatrix);
                    handlingSticker.getMatrix().postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        // Applied after the move, so the centre is pulled back inside the view
                        // before the same frame is drawn.
                        constrainSticker(handlingSticker);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
            default:
                return true;
        }
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // Icons are checked first because they sit on corners that may overlap other stickers.
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = MODE_ICON;
            // handlingSticker is non-null here, since findIcon returns null when no sticker is
            // current.
            midPoint = handlingSticker.getMappedCenterPoint();
            downMatrix.set(handlingSticker.getMatrix());
            currentIcon.iconEvent.onActionDown(this, event);
            return true;
        }
        // Touching empty space clears the current sticker, which hides its border and icons.
        handlingSticker = findSticker(downX, downY);
        invalidate();
        if (handlingSticker == null) {
            mode = MODE_NONE;
            // Returning false for the down event means this view gets no further events of the
            // gesture, so neither move nor up arrives.
            return false;
        }
        mode = MODE_DRAG;
        downMatrix.set(handlingSticker.getMatrix());
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerTouchedDown(handlingSticker);
        }
        return true;
    }

    private void onTouchUp(MotionEvent event) {
        if (mode == MODE_ICON) {
            currentIcon.iconEvent.onActionUp(this, event);
        } else if (mode == MODE_DRAG && onStickerOperationListener != null) {
            // A lift within touchSlop of the down point on both axes counts as a click, anything
            // farther as the end of a drag. Example: with a slop of 8, lifting 5 pixels right and
            // 3 down is a click.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                onStickerOperationListener.onStickerClicked(handlingSticker);
                // Two clicks on the same sticker within the platform's double-tap timeout report a
                // double tap, right after the second click's onStickerClicked.
                if (handlingSticker == lastClickedSticker
                        && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                }
                // Recorded only when a listener is set, as it must be to reach this branch.
                lastClickedSticker = handlingSticker;
                lastClickTime = event.getEventTime();
            } else {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            }
        }
        // Reset after every gesture, so the next down starts with no mode and no icon.
        mode = MODE_NONE;
        currentIcon = null;
        invalidate();
    }

    /**
     * The icon of the current sticker under (x, y), if it has one and the stickers are not
     * locked.
     */
    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null || locked) {
            return null;
        }
        float[] c = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            float dx = x - c[2 * icon.gravity];
            float dy = y - c[2 * icon.gravity + 1];
            // Squared distances avoid a square root: the touch must lie within the icon's radius
            // of its corner. Icons without an event are skipped, and the first match in list order
            // wins where icons overlap.
            if (icon.iconEvent != null && dx * dx + dy * dy <= icon.getRadius() * icon.getRadius()) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker under (x, y).
     */
    private Sticker findSticker(float x, float y) {
        // Walks backwards, so the sticker drawn last, on top, is found first.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void constrainSticker(Sticker sticker) {
        PointF center = sticker.getMappedCenterPoint();
        // Clamps the centre into 0 to width and 0 to height and shifts by the difference. Example:
        // a centre at (-20, 50) in a 300-wide view moves by (20, 0).
        float dx = Math.min(Math.max(center.x, 0), getWidth()) - center.x;
        float dy = Math.min(Math.max(center.y, 0), getHeight()) - center.y;
        sticker.getMatrix().postTranslate(dx, dy);
    }

    /**
     * Scales and rotates the current sticker about its centre, by how far and which way the touch
     * has gone from where it started.
     */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        // Vectors from the centre to the down point and to the current point: their length ratio
        // is the scale and the angle between them the rotation. Example: going from (50, 0) to (0,
        // 100) relative to the centre gives scale 2 and 90 degrees.
        float oldX = downX - midPoint.x;
        float oldY = downY - midPoint.y;
        float newX = event.getX() - midPoint.x;
        float newY = event.getY() - midPoint.y;
        float scale = (float) (Math.hypot(newX, newY) / Math.hypot(oldX, oldY));
        float degrees = (float) Math.toDegrees(Math.atan2(newY, newX) - Math.atan2(oldY, oldX));
        Matrix matrix = handlingSticker.getMatrix();
        // Starting from downMatrix makes each call set the total change since touch down instead
        // of adding to the previous move's.
        matrix.set(downMatrix);
        // Both steps pivot on the same point, and a uniform scale and a rotation about one point
        // give the same result in either order.
        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        matrix.postRotate(degrees, midPoint.x, midPoint.y);
        invalidate();
    }

    /**
     * ZoomIconEvent calls this once the touch lifts, after the last zoom step.
     */
    void zoomFinished() {
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
        }
    }

    void flipCurrentSticker() {
        handlingSticker.flipHorizontally();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    /**
     * Adds the sticker in the middle of the view and makes it current.
     */
    public void addSticker(Sticker sticker) {
        addSticker(sticker, POSITION_CENTER);
    }

    /**
     * Adds the sticker where the POSITION_ flags put it (centred on any axis they leave open) and
     * makes it current.
     */
    public void addSticker(Sticker sticker, int position) {
        // Starts centred on both axes using the view's size at the time of the call, then each
        // flag overrides one axis. Example: a 100 by 60 sticker in a 400 by 300 view with
        // POSITION_RIGHT | POSITION_BOTTOM lands at (300, 240).
        float x = (getWidth() - sticker.getWidth()) / 2f;
        float y = (getHeight() - sticker.getHeight()) / 2f;
        if ((position & POSITION_LEFT) != 0) {
            x = 0;
        } else if ((position & POSITION_RIGHT) != 0) {
            x = getWidth() - sticker.getWidth();
        }
        if ((position & POSITION_TOP) != 0) {
            y = 0;
        } else if ((position & POSITION_BOTTOM) != 0) {
            y = getHeight() - sticker.getHeight();
        }
        // postTranslate adds to whatever the sticker's matrix already holds, so any existing
        // transform is kept and shifted.
        sticker.getMatrix().postTranslate(x, y);
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void removeCurrentSticker() {
        Sticker removed = handlingSticker;
        if (removed == null) {
            return;
        }
        // Sticker and DrawableSticker keep Object's equals, so this removes that exact instance.
        stickers.remove(removed);
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(removed);
        }
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        // Unlike removeCurrentSticker, this tells the listener nothing.
        handlingSticker = null;
        invalidate();
    }

    /**
     * Writes the view as the user sees it, without border and icons, to the file as a PNG. The
     * file's folder is made when missing.
     */
    public void save(File file) {
        // Sized to the view, so the view must already be laid out; createBitmap throws on a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Sticker current = handlingSticker;
        // With no current sticker for this one draw, dispatchDraw skips border and icons; the
        // sticker is restored right after without an invalidate, so the screen does not change.
        handlingSticker = null;
        draw(new Canvas(bitmap));
        handlingSticker = current;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
