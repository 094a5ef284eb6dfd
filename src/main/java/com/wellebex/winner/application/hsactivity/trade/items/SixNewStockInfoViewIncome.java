/*
 * New-stock trade view that keeps the base binding and then sets defaultTextColor from profitColor
 * for the same data set.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.common.net.packet.core.request.QueryResult;

public class SixNewStockInfoViewIncome extends SixNewStockTradeView
{

    public SixNewStockInfoViewIncome(Context context)
    {
        super(context);
    }

    @Override
    protected final void bindExtra(QueryResult dataSet)
    {
        super.bindExtra(dataSet);
        defaultTextColor = profitColor(dataSet);
    }
}
