/*
 * Animates the owner's vertical scroll from fromY to toY over about 190 ms with
 * accelerate-decelerate easing. It re-posts itself on the handler every 16 ms until currentY
 * reaches toY or stop() is called, and it runs on that handler's thread.
 */
package com.wellebex.winner.application.widget.pulllist;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ScrollRunnable implements Runnable {
	
	final PullToRefreshBase owner;
	private long startTime;
	private int currentY;
	private boolean continueRunning;
	private final int fromY;
	private final int toY;
	private final Interpolator interpolator;
	private final Handler handler;

	public ScrollRunnable(PullToRefreshBase owner, Handler handler, int i, int j) {
		this.owner = owner;
		continueRunning = true;
		startTime = -1L;
		currentY = -1;
		this.handler = handler;
		fromY = i;
		toY = j;
		interpolator = new AccelerateDecelerateInterpolator();
	}

	public final void run() {
		// The first run only stamps the start time, so the scroll starts moving on the next frame.
		if (startTime == -1L) {
			startTime = System.currentTimeMillis();
		} else {
			// Elapsed time is scaled to per-mille of 190 ms and clamped to 0..1000. For example,
			// going from 0 to -100, at 95 ms this gives 500, easing 0.5 and offset 50, so currentY
			// is -50.
			long l = Math.max(Math.min((System.currentTimeMillis() - startTime) * 1000L / 190L, 1000L), 0L);
			long l1 = fromY - toY;
			l = Math.round((float) l1
					* interpolator.getInterpolation((float) l / 1000F));
			currentY = fromY - (int) l;
			owner.scrollTo(0, currentY);
		}
		if (continueRunning && toY != currentY)
			handler.postDelayed(this, 16L);
	}

	public final void stop() {
		continueRunning = false;
		handler.removeCallbacks(this);
	}
}
