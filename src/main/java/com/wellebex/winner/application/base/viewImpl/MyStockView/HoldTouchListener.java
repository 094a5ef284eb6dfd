/*
 * Consumes every touch on the holdings list while the view reports swiping blocked. The list then
 * neither scrolls nor takes taps; otherwise touches pass through.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.MotionEvent;
import android.view.View;

final class HoldTouchListener implements View.OnTouchListener {
    final MyStockHoldView holdView;

    HoldTouchListener(MyStockHoldView holdView){
        this.holdView = holdView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return holdView.isSwipeBlocked();
    }
}
