/*
 * Runnable that steps the roll pager on to its next image and then signals the pager's handler.
 */
package com.wellebex.winner.application.hsactivity.home.components;

public final class AutoScrollTask implements Runnable {
	final RollViewPager pager;

	public AutoScrollTask(RollViewPager rollViewPager) {
        this.pager = rollViewPager;
	}

	@Override
	public final void run() {
        // The index wraps to the start, so with 3 images index 2 becomes 0.
        pager.currentIndex = (pager.currentIndex + 1) % pager.imageUrls.length;
        pager.handler.obtainMessage().sendToTarget();
	}

}
