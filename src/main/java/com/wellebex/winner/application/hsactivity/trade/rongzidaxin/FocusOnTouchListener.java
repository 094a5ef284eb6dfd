/*
 * Makes a touched view focusable and requests focus for it.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.MotionEvent;
import android.view.View;

final class FocusOnTouchListener implements View.OnTouchListener {
    final RZDXTradeBaseActivity activity;

    FocusOnTouchListener(RZDXTradeBaseActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
