/*
 * Turns vertical drags into paging on TurnChengjiaomingxiView. onDown records the starting Y, and
 * onScroll acts once the finger has moved more than 50 pixels from it. Each time it acts, it
 * resets that reference, so one long drag can page several times. Both directions act only while
 * view.loading is true. Dragging down rolls back unless pageHistory holds a single entry, and
 * dragging up loads the next page when hasMore is set. Every callback returns false.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener implements GestureDetector.OnGestureListener {
    private float lastY;
    final TurnChengjiaomingxiView view;
	SwipeGestureListener(TurnChengjiaomingxiView view) {
		
		this.view=view;
	}

    /*
     * 滑动时回调
     * @see android.view.GestureDetector.OnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
     */
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
    	float tem=e2.getY();
        // For example, moving from Y 100 to 160 gives 60, which passes the threshold and makes 160
        // the new reference.
        if (tem - lastY > 50) 
        {
        	lastY = tem;
        	if(view.pageHistory.size()==1)
        	{
        		return false;
        	}
        	if(view.loading)
        	{
        		view.rollbackLast();
        		TurnChengjiaomingxiView.refreshLayout(view);
        	}
        } else if (tem - lastY < -50) {
        	lastY = tem;
        	if(!view.loading)
        	{
        		return false;
        	}
        	if(view.hasMore)
        	{
        		view.notifyLoadNext();
        		TurnChengjiaomingxiView.refreshLayout(view);
        	}

        }
        return false;
    }
    public final boolean onDown(MotionEvent e) {
        lastY = e.getY();
        return false;
    }
	
    public final void onLongPress(MotionEvent e) {
        
    }

    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }
    

    public final void onShowPress(MotionEvent e) {
        
    }
}
