/*
 * Records the touched EditText as activity.inputEdit and opens dialog 4. A later date callback
 * then writes into the field that was touched.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 日结单 输入框触摸监听器
 *
 */
final class BillEditTouchListener implements View.OnTouchListener {
    final BillActivity activity;

    BillEditTouchListener(BillActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The view must be an EditText, or the cast throws.
        activity.inputEdit = (EditText) v;
        activity.showDialog(4);
        // Returning false lets the touch go on to the view's own handling.
        return false;
    }
}
