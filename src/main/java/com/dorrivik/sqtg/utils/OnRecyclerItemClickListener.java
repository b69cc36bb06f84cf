/*
 * Turns touches on a RecyclerView into item taps and long presses. Each event the list hands over
 * goes to a GestureDetector. On a single tap-up or a long press, the child view under the touch
 * point is found and its ViewHolder goes to the subclass's abstract onItemClick or
 * onItemLongClick. Touches on empty space between items report nothing. onInterceptTouchEvent
 * always returns false, so the RecyclerView keeps scrolling and its children still get their
 * events.
 */
package com.dorrivik.sqtg.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap or a long press on a RecyclerView item with the item's ViewHolder.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector detector;

    public OnRecyclerItemClickListener(final RecyclerView rv) {
        detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemClick(rv.getChildViewHolder(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemLongClick(rv.getChildViewHolder(child));
                }
            }
        });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        detector.onTouchEvent(e);
        // The detector only watches the stream. Returning false never takes the gesture away from
        // the list.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        detector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
