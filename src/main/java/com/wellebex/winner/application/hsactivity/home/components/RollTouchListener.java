/*
 * Touch handler for roll pages that stops auto-scrolling while a finger is down and restarts
 * rolling on every release. A quick release at the same x is treated as a tap and reported through
 * pageListener. It writes the down point, the current point and the down time onto the shared
 * pager.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.helper.FileLogger;

public final class RollTouchListener implements View.OnTouchListener {
	final RollViewPager pager;


	public RollTouchListener(RollViewPager rollViewPager) {
        this.pager = rollViewPager;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        pager.currentPoint.x = event.getX();
        pager.currentPoint.y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
            pager.lastTouchTime = System.currentTimeMillis();
            // Clears every pending callback and message on the handler, which halts auto-scroll
            // for the length of the touch.
            pager.handler.removeCallbacksAndMessages(null);
            pager.downPoint.x = event.getX();
            pager.downPoint.y = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			pager.handler.removeCallbacks(pager.autoScrollTask);
			FileLogger.info("d", (pager.currentPoint.x - pager.downPoint.x) + "----" + (pager.currentPoint.y - pager.downPoint.y));
			break;
		case MotionEvent.ACTION_UP:
            pager.currentPoint.x = event.getX();
            pager.currentPoint.y = event.getY();
            // The x values must be exactly equal, so any horizontal movement, even one pixel,
            // counts as a swipe rather than a tap.
            if (System.currentTimeMillis() - pager.lastTouchTime <= 500 && pager.downPoint.x == pager.currentPoint.x) {//距离down事件不超过500毫秒，且x坐标一致，算作单击事件
                pager.pageListener.onPageSelected(pager.currentIndex);
			}
            pager.startRoll();
			break;
		}
		// Returning true consumes the DOWN event, so the MOVE and UP events that follow keep
		// arriving here.
		return true;
	}

}
