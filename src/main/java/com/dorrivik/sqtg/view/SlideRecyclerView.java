/*
 * A RecyclerView whose rows slide left to show a menu. On touch-down it finds the row under the
 * finger and takes its last child as the sliding content. It closes any other open row and records
 * where the content started. A move that passes the touch slop and is more horizontal than
 * vertical makes the list take the gesture. onTouchEvent then drags the content within the menu's
 * width and snaps it open or shut on release. The open field is the one slid-open content, so
 * opening one row closes the last.
 */
package com.dorrivik.sqtg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to show a menu. A row is a FrameLayout: its first child is the
 * menu at the end, its last child the content laid over it; one row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * The system touch slop in pixels: the distance a finger must move before it counts as a drag.
     */
    private final int slop;
    /**
     * touched is the content view under the current gesture. open is the content view now slid
     * open, or null.
     */
    private View touched, open;
    private float downX, downY, startX;
    private boolean sliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            sliding = false;
            View row = findChildViewUnder(downX, downY);
            // A row that isn't a ViewGroup, or has fewer than two children, can't slide, so
            // touched becomes null.
            touched = row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1
                    ? ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1) : null;
            // Touching anywhere except the open row animates that row shut.
            if (open != null && open != touched) {
                open.animate().translationX(0);
                open = null;
            }
            // Dragging an already-open row starts from its current offset, for example -200
            // instead of 0.
            startX = touched == null ? 0 : touched.getTranslationX();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && touched != null
                && Math.abs(e.getX() - downX) > slop && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            // For example, with a slop of 8, dx 20 and dy 5 takes the gesture, while dx 20 and dy
            // 30 leaves it to vertical scrolling.
            sliding = true;
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        // The menu width is the width of the row's first child.
        int menuWidth = ((ViewGroup) touched.getParent()).getChildAt(0).getWidth();
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The offset is clamped to [-menuWidth, 0]. With a menu of 200 and a start of 0, a
            // finger move of -260 gives -200 and +30 gives 0.
            touched.setTranslationX(Math.max(-menuWidth, Math.min(0, startX + e.getX() - downX)));
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // The row opens past the halfway point: with a menu of 200, -110 is below -100, so it
            // opens.
            boolean show = touched.getTranslationX() < -menuWidth / 2f;
            touched.animate().translationX(show ? -menuWidth : 0);
            open = show ? touched : null;
            sliding = false;
        }
        // While sliding, the list uses every event itself, so row clicks and scrolling don't fire.
        return true;
    }
}
