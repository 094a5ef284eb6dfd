/*
 * Sets drag rules for a swipe row: a front view and a back view of width backWidth that sits just
 * right of it. Either view can be dragged. Its left edge is clamped so the row moves only between
 * closed (front at 0) and open (front at -backWidth), and the other view follows in step. On
 * release, a fast fling decides the final state; otherwise the halfway point does.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;

final class SwipeDragCallback extends ViewDragHelper.Callback {
    final HorizontalSwipeView swipeView;

    SwipeDragCallback(HorizontalSwipeView swipeView){
        this.swipeView = swipeView;
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        return view == swipeView.frontView || view == swipeView.backView;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        if(view == swipeView.frontView){
            // With backWidth 200, dragging the front to -250 stops at -200, and any positive left
            // becomes 0.
            if(left < 0 && -left > swipeView.backWidth){
                left = -swipeView.backWidth;
            } else
            if(left > 0){
                left = 0;
            }
        } else
        if(view == swipeView.backView){
            // The back view stays between frontWidth - backWidth and frontWidth: frontWidth 1000
            // and backWidth 200 give 800 to 1000.
            int frontWidth = swipeView.frontView.getMeasuredWidth();
            if(left < frontWidth - swipeView.backWidth){
                left = frontWidth - swipeView.backWidth;
            } else
            if(left > frontWidth){
                left = frontWidth;
            }
        }
        return left;
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Requests a redraw on the next animation frame, so the moved views are drawn at their new
        // spots.
        ViewCompat.postInvalidateOnAnimation(swipeView);
        int frontWidth = swipeView.frontView.getMeasuredWidth();
        int frontHeight = swipeView.frontView.getMeasuredHeight();
        int backHeight = swipeView.backView.getMeasuredHeight();
        if(changedView == swipeView.frontView){
            // The back view is kept touching the front's right edge: a front left of -120 with
            // frontWidth 1000 puts it at 880 to 1080.
            swipeView.backView.layout(frontWidth + left, 0, frontWidth + left + swipeView.backWidth, backHeight);
        } else
        if(changedView == swipeView.backView){
            swipeView.frontView.layout(left - frontWidth, 0, left, frontHeight);
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        // A fling faster than 200 dp per second decides alone: rightward closes an open row, and
        // leftward opens a closed one. A fling that wouldn't change the state falls through to the
        // halfway check.
        if(xvel > StringUtils.dpToPx(200F)){
            if(swipeView.opened){
                swipeView.close();
                return;
            }
        } else {
            if(xvel < StringUtils.dpToPx(-200F) && !swipeView.opened){
                swipeView.open();
                return;
            }
        }
        // With backWidth 200, a front left of -80 is under halfway (80 < 100) and closes; -120
        // opens.
        if(-swipeView.frontView.getLeft() < swipeView.backWidth / 2F){
            swipeView.close();
        } else {
            swipeView.open();
        }
    }
}
