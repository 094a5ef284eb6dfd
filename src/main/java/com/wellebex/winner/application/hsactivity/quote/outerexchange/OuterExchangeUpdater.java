/*
 * Runnable posted by OuterExchangeActivity to the UI thread: it loads one decoded page into the
 * adapter with the activity's current total, refreshes the list, and scrolls to the top only the
 * first time it runs.
 */
package com.wellebex.winner.application.hsactivity.quote.outerexchange;

import com.wellebex.trade.notice.CurrencyInfo;

final class OuterExchangeUpdater
    implements Runnable
{
	final OuterExchangeActivity activity;
    final CurrencyInfo info;
    final int rowCount;

    OuterExchangeUpdater(OuterExchangeActivity outerexchangeactivity, CurrencyInfo info, int rowCount)
    {
        activity = outerexchangeactivity;
        this.info = info;
        this.rowCount = rowCount;
    }

    @Override
    public final void run()
    {
        activity.adapter.setData(info, rowCount);
        activity.adapter.setTotalCount(activity.columnTotal);
        activity.adapter.notifyDataSetChanged();
        if (activity.firstLoad)
        {
            activity.firstLoad = false;
            activity.listView.scrollToTop();
        }
    }
}
