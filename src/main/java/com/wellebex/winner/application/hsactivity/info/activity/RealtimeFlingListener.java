/*
 * Closes the realtime screen on a rightward swipe of over 100 px with velocity over 100 and under
 * 40 px vertical drift; e.g. x 10 to 150 with 20 px drift finishes it and consumes the fling.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.view.MotionEvent;

final class RealtimeFlingListener extends
		android.view.GestureDetector.SimpleOnGestureListener {
	final InfoRealtimeActivity activity;

	RealtimeFlingListener(InfoRealtimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		boolean result = false;
		if (e2.getX() - e1.getX() > 100.0F && velocityX > 100F
				&& Math.abs(e2.getY() - e1.getY()) < 40F) {
			activity.finish();
			result = true;
		}
		return result;
	}
}
