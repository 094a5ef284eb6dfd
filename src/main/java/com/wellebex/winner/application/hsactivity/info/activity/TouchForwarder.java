/*
 * Passes every touch on its view to InfoRealtimeActivity's gestureDetector and reports the touch
 * as consumed exactly when the detector does.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwarder implements View.OnTouchListener {
    final InfoRealtimeActivity activity;

    TouchForwarder(InfoRealtimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.gestureDetector.onTouchEvent(motionEvent);
    }
}
