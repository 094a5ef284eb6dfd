/*
 * Forwards every touch on the view it is attached to into the holdings view's handleTouch. That
 * method's result is returned, so the holdings view decides whether the event is consumed.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.view.MotionEvent;
import android.view.View;

final class HoldingsListTouchListener implements View.OnTouchListener
{
    final TradeFenshiChiCangView view;

    HoldingsListTouchListener(TradeFenshiChiCangView chiCangView)
    {
        view = chiCangView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e)
    {
        return view.handleTouch(e);
    }
}
