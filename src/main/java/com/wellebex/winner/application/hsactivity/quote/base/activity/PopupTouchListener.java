/*
 * Dismisses the title tip popup when a touch lands outside it and lets all other touches through.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    final AbstractStockActivity activity;

    PopupTouchListener(AbstractStockActivity abstractstockactivity) {
        activity = abstractstockactivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 4 is MotionEvent.ACTION_OUTSIDE, delivered because the popup is
        // outside-touchable; returning true consumes it.
        if (event.getAction() != 4) {
            return false;
        } else {
            activity.popupWindow.dismiss();
            return true;
        }
    }
}
