/*
 * Closes the DisplayContent activity on a rightward fling: horizontal travel over 100 px, x
 * velocity over 100 px/s and vertical drift under 40 px; it returns true only then.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DisplayContentFlingListener extends GestureDetector.SimpleOnGestureListener {

	final DisplayContent content;

	DisplayContentFlingListener(DisplayContent content) {
		super();
		this.content = content;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean flag = false;
		float x = e2.getX() - e1.getX();

		if (x > 100F && velocityX > 100F && Math.abs(e2.getY() - e1.getY()) < 40F) {
			content.finish();
			flag = true;
		}

		return flag;
	}
}
