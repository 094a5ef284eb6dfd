/*
 * Forwards every touch on its view to the activity's gestureDetector and returns that detector's
 * result as the consumed flag.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.view.MotionEvent;
import android.view.View;

final class ActivityTouchListener implements View.OnTouchListener {
	final ChengjiaomingxiActivity activity;

    ActivityTouchListener(ChengjiaomingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
