/*
 * Turns horizontal drags on a MyContainner into horizontal scrolling of its data adapter, and a
 * downward fling at the top into a pull-down. Any scroll disables the context menu and a long
 * press enables it again.
 */
package com.wellebex.winner.application.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener implements GestureDetector.OnGestureListener {

	GestureListener(MyContainner container) {
		this.container = container;
	}

	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public final void onShowPress(MotionEvent e) {
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		boolean flag = false;
		int offset = container.dataAdapter.getScrollX();
		container.contextMenuEnabled = false;
		// Only drags that are more horizontal than vertical scroll here; the others return false
		// and are left to vertical handling.
		if (Math.abs(distanceX) > Math.abs(distanceY)) {
			container.clearPressedState(e2);
			// The new position is the current offset plus the truncated step. Offset 100 with
			// distanceX 30.7 gives 130. A result below 0 is consumed without moving.
			distanceX = (int) distanceX + offset;
			if (distanceX < 0) {
				flag = true;
			} else {
				// Clamps at the far end: with getMaxScroll 500 and scrollRange 200, the position
				// stops at 300.
				if (distanceX > container.dataAdapter.getMaxScroll()
						- container.scrollRange) {
					distanceX = container.dataAdapter.getMaxScroll()
							- container.scrollRange;
				}
				offset = (int) distanceX;
				// A running fling is stopped and its final X applied first, so the drag continues
				// from where the fling would have ended.
				if (!container.scroller.isFinished()) {
					container.scroller.abortAnimation();
					container.dataAdapter.setScrollX(container.scroller
							.getFinalX());
					container.syncScroll();
				}
				container.dataAdapter.setScrollX(offset);
				container.syncScroll();
				MyContainner.notifyScrolled(container);
				container.requestLayout();
				container.invalidate();
				flag = true;
			}
		}
		return flag;
	}

	public final void onLongPress(MotionEvent e) {
		container.contextMenuEnabled = true;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Fires only for a mostly vertical, downward fling faster than 200 px/s while the first
		// item is showing and nothing is scrolled. syncScroll stays true afterwards, so a repeat
		// fling does not trigger again while it is set.
		if (this.container.getFirstVisiblePosition() == 0
				&& Math.abs(velocityY) > 200.0F
				&& Math.abs(velocityX) < 200.0F && velocityY > 0.0F
				&& this.container.getScrollY() == 0
				&& !this.container.syncScroll) {
			this.container.onReachTop();
			this.container.syncScroll = true;
			MyContainner.triggerPullDown(this.container);
		}
		return false;
	}

	public final boolean onDown(MotionEvent e) {
		return false;
	}

	final MyContainner container;
}
