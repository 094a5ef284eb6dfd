/*
 * Turns the history dialog's previous and next button taps into day offsets of -1 and +1, sent
 * through TrendHistoryDialog.sendOffset.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class TrendNavListener
    implements View.OnClickListener
{

    final TrendHistoryDialog dialog;

    TrendNavListener(TrendHistoryDialog trendhistorydialog)
    {
        dialog = trendhistorydialog;
    }

    public final void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.histroy_trend_prev: 
            dialog.sendOffset(-1);
            break;

        case R.id.histroy_trend_next: 
            dialog.sendOffset(1);
            break;
        }
    }
}
