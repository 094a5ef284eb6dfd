/*
 * Sends each touch event on the view it is attached to into the holdings view's handleTouch.
 * Whether the event counts as consumed depends on what that method returns.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.view.MotionEvent;
import android.view.View;

final class HoldingsTouchListener implements View.OnTouchListener
{
    final TradeFenshiChiCangView view;

    HoldingsTouchListener(TradeFenshiChiCangView chiCangView)
    {
        view = chiCangView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e)
    {
        return view.handleTouch(e);
    }
}
