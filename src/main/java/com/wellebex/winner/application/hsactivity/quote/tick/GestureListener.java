/*
 * Turns vertical drags into single paging steps on a ChengjiaomingxiView: onDown records the start
 * y, and onScroll calls revertLast or dispatchLast once the finger has moved more than 50 px from
 * the last recorded y. Every callback returns false.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener implements GestureDetector.OnGestureListener {
	final ChengjiaomingxiView view;
	private float lastY;

    GestureListener(ChengjiaomingxiView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
    	lastY = event.getY();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onFling(MotionEvent down, MotionEvent current, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent down, MotionEvent current, float distanceX, float distanceY) {
    	float yPosition = current.getY();
    	// Example: lastY 100 and y 160 give 60, a downward step; lastY then becomes 160, so the
    	// next step needs another 50 px from there.
    	if (yPosition - lastY > 50) {
    		lastY = yPosition;
    		// Skipped while history holds exactly one entry or loading is false; clearing loading
    		// after a step blocks further steps until loading is true again.
    		if (view.history.size() != 1 && view.loading) {
    			view.revertLast();
    			view.loading = false;
    		}
    	} else if (yPosition - lastY < -50) {
    		lastY = yPosition;
    		if (view.loading && view.touchEnabled) {
    			view.dispatchLast();
    			view.loading = false;
    		}
    	}
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }
}
