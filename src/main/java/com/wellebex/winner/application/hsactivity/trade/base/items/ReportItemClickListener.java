/*
 * Passes a tap on a call or put area of the option report list to the adapter's code listener,
 * using the code stored in the tapped view's tag. Taps are ignored when no code listener is set or
 * when the tag is empty. TradeReportAdapter sets an empty tag when a side has no quote.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.text.TextUtils;
import android.view.View;

final class ReportItemClickListener implements View.OnClickListener
{
    final TradeReportAdapter adapter;

    ReportItemClickListener(TradeReportAdapter reportAdapter)
    {
        adapter = reportAdapter;
    }

    @Override
    public final void onClick(View v)
    {
        if (adapter.codeListener != null)
        {
            String code = v.getTag().toString();
            if (TextUtils.isEmpty(code) == false)
            {
                adapter.codeListener.onInput(code);
            }
        }
    }
}
