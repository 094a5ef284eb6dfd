/*
 * Routes clicks from the holdings view. A click on the view whose id matches the fenshi tab
 * switches to the fenshi display, and a click on any other view reloads the holdings data.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.view.View;

final class HoldingsClickListener implements View.OnClickListener
{
    final TradeFenshiChiCangView view;

    HoldingsClickListener(TradeFenshiChiCangView chiCangView)
    {
        view = chiCangView;
    }

    @Override
    public final void onClick(View v)
    {
        if (v.getId() == view.fenshiTab.getId())
        {
            TradeFenshiChiCangView.showFenshi(view);
        }
        else
        {
            view.loadData();
        }
    }
}
