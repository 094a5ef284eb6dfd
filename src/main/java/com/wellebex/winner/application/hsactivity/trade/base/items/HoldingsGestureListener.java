/*
 * Turns horizontal flings on the holdings view into tab switches. A rightward fling faster than 20
 * shows the fenshi display, and a leftward fling faster than 20 reloads the holdings.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class HoldingsGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final TradeFenshiChiCangView view;

    HoldingsGestureListener(TradeFenshiChiCangView chiCangView)
    {
        view = chiCangView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Flings that are mostly vertical are not consumed, so vertical scrolling still works.
        // Horizontal speeds between -20 and 20 fall through to false as well.
        if (Math.abs(velocityX) < Math.abs(velocityY)) {
            return false;
        } else if (velocityX > 20f) {
            TradeFenshiChiCangView.showFenshi(view);
            return true;
        } else if (velocityX < -20f) {
            view.loadData();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e)
    {
        // Returning true from onDown lets the GestureDetector go on to report a fling for this
        // gesture.
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }
}
