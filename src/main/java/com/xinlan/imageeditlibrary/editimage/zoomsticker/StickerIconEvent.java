package com.xinlan.imageeditlibrary.editimage.zoomsticker;

import android.view.MotionEvent;

/**
 * What an icon does with the touch that started on it.
 */
public interface StickerIconEvent {
    void onActionDown(StickerViewn stickerView, MotionEvent event);

    void onActionMove(StickerViewn stickerView, MotionEvent event);

    void onActionUp(StickerViewn stickerView, MotionEvent event);
}
