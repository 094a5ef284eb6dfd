/*
 * Forwards every touch on the view to the activity's gesture detector and returns the detector's
 * result, so the event counts as consumed only when the detector handles it.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends every touch on the view to the activity's gesture detector.
 */
final class TurnActivityTouchListener implements View.OnTouchListener {
	
	
	
	final TurnChengjiaomingxiActivity activity;

	TurnActivityTouchListener(TurnChengjiaomingxiActivity activity) {
		
		this.activity=activity;
		
	}

	
	public final boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
