/*
 * Animates ViewPager pages so the page leaving to the left slides normally, while the page
 * entering from the right fades in and grows in place from three-quarter size. Pages beyond one
 * width away are hidden.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Tattoo_photo_DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1.0f) {
            view.setAlpha(0.0f);
        } else if (position <= 0.0f) {
            view.setAlpha(1.0f);
            view.setTranslationX(0.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        } else if (position <= 1.0f) {
            view.setAlpha(1.0f - position);
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + ((1.0f - Math.abs(position)) * (1.0f - MIN_SCALE));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0.0f);
        }
    }
}
