/*
 * Runs zoomAndRotateCurrentSticker on every move and once more on up with the final point, then
 * reports the end of the zoom. Down keeps the empty default, because the view has already saved
 * the centre and matrix it needs.
 */
package com.xinlan.imageeditlibrary.editimage.zoomsticker;

import android.view.MotionEvent;

/**
 * Dragging the icon scales and rotates the current sticker about its centre.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerViewn stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerViewn stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
        stickerView.zoomFinished();
    }
}
