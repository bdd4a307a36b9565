/*
 * Handles the end of a touch on its icon by showing a short "Hello" toast in the sticker view's
 * context; down and move keep the interface's empty defaults.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.view.MotionEvent;
import android.widget.Toast;

import com.xinlan.imageeditlibrary.editimage.zoomsticker.StickerIconEvent;
import com.xinlan.imageeditlibrary.editimage.zoomsticker.StickerViewn;

/**
 * The fourth sticker icon: greets when the touch ends on it.
 */
public class Tattoo_Photo_HelloiconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerViewn stickerView, MotionEvent event) {
        Toast.makeText(stickerView.getContext(), "Hello", Toast.LENGTH_SHORT).show();
    }
}
