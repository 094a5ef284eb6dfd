/*
 * Updates the history dialog's views on the handler's thread: a non-positive value clears the
 * extended trend, and the date label then shows currentDate, which such a value leaves unchanged.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

final class TrendRefreshRunnable
    implements Runnable
{

    final TrendHistoryDialog trendDialog;
    final long value;

    TrendRefreshRunnable(TrendHistoryDialog trendhistorydialog, long l)
    {
        trendDialog = trendhistorydialog;
        value = l;
    }

    public final void run()
    {
        if(value <= 0L)
            trendDialog.fenshiView.clearExtendedTrend();
        trendDialog.dateText.setText(String.valueOf(trendDialog.currentDate));
    }
}
