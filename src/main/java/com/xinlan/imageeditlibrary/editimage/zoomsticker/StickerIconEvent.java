/*
 * Callbacks that StickerViewn forwards to the icon a touch went down on: down once, move on every
 * move event, and up once when the finger lifts; only up has to be implemented.
 */
package com.xinlan.imageeditlibrary.editimage.zoomsticker;

import android.view.MotionEvent;

/**
 * What an icon does with the touch that started on it. Down and move do nothing unless an event
 * says otherwise.
 */
public interface StickerIconEvent {
    default void onActionDown(StickerViewn stickerView, MotionEvent event) {
    }

    default void onActionMove(StickerViewn stickerView, MotionEvent event) {
    }

    void onActionUp(StickerViewn stickerView, MotionEvent event);
}
