/*
 * Calls removeCurrentSticker on up, which does nothing when no sticker is current and otherwise
 * tells the view's listener which sticker went.
 */
package com.xinlan.imageeditlibrary.editimage.zoomsticker;

import android.view.MotionEvent;

/**
 * Removes the current sticker when the touch ends on its icon.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerViewn stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
