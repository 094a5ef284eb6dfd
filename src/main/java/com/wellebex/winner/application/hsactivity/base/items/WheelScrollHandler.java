/*
 * Runs one animation step per message: it applies the Scroller's movement since the last step to
 * the wheel, then posts itself again until the Scroller finishes. The message's what picks the
 * ending: 0, a fling, snaps to the nearest item, which starts a what 1 run that ends by stopping
 * the scroll.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler {

	WheelScrollHandler(WheelView wheelView) {
		super();
		wheel = wheelView;
	}

	public final void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		
		int delta = wheel.lastScrollY - currY;
		
		wheel.lastScrollY = currY;
		
		if (delta != 0) {
			wheel.doScroll(delta);
		}

		if (Math.abs(currY - wheel.scroller.getFinalY()) <= 0) {
			currY = wheel.scroller.getFinalY();
			wheel.scroller.forceFinished(true);
		}
		
		if (!wheel.scroller.isFinished()) {
			wheel.scrollHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheel.snapToNearest();
		} else {
			wheel.stopScrolling();
		}
	}

	private final WheelView wheel;
}
