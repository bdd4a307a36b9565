/*
 * Calls flipCurrentSticker on up, which mirrors the current sticker and then tells the view's
 * listener it was flipped.
 */
package com.xinlan.imageeditlibrary.editimage.zoomsticker;

import android.view.MotionEvent;

/**
 * Mirrors the current sticker left-right when the touch ends on its icon.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerViewn stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
