/*
 * Passes every touch event to the fliper's gesture detector and reports whether the detector
 * consumed it, so swipes on the view reach that detector.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.MotionEvent;
import android.view.View;

final class FlipTouchListener implements View.OnTouchListener {
    final GestureViewFliper fliper;

    FlipTouchListener(GestureViewFliper gestureviewfliper) {
        fliper = gestureviewfliper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return fliper.detector.onTouchEvent(motionevent);
    }
}
