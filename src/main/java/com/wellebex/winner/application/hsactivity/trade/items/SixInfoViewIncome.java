/*
 * Trade view that sets textColor from resolveColor with index 1; unlike its siblings, bindExtra is
 * not final and stays overridable.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.common.net.packet.core.request.QueryResult;

public class SixInfoViewIncome extends SixTradeView
{
    public SixInfoViewIncome(Context context)
    {
        super(context);
    }

    protected void bindExtra(QueryResult dataSet)
    {
        super.bindExtra(dataSet);
        textColor = resolveColor(dataSet, 1);
    }
}
