/*
 * Passes each touch on its scroll view to the holdings view's shared handleTouch and returns that
 * result. Touches on the scroll area and the list therefore follow the same gesture handling.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.view.MotionEvent;
import android.view.View;

final class HoldingsScrollTouchListener implements View.OnTouchListener
{
    final TradeFenshiChiCangView view;

    HoldingsScrollTouchListener(TradeFenshiChiCangView chiCangView)
    {
        view = chiCangView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e)
    {
        return view.handleTouch(e);
    }
}
