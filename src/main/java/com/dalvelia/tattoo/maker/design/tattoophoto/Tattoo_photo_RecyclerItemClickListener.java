/*
 * Feeds every touch the list sees to a GestureDetector, and when the detector reports a single tap
 * over a child view, calls the listener with that child and its adapter position. Returning false
 * from onInterceptTouchEvent means the list never takes over the gesture, so scrolling and the
 * children's own touch handling carry on unchanged.
 */
package com.dalvelia.tattoo.maker.design.tattoophoto;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on an item with the item's view and adapter position. Every other gesture
 * passes through to the list.
 */
public class Tattoo_photo_RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public Tattoo_photo_RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Only onSingleTapUp answers true, so the detector's onTouchEvent returns true on the lift
        // that ends a tap, not on a drag or a fling.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && this.gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION for a child that is being removed or
            // has not been laid out yet.
            this.listener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
