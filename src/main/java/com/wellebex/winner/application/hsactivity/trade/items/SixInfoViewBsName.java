/*
 * Trade view that keeps the base binding and then sets textColor from resolveColor with index 0.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.common.net.packet.core.request.QueryResult;

public class SixInfoViewBsName extends SixTradeView
{
    public SixInfoViewBsName(Context context)
    {
        super(context);
    }

    protected final void bindExtra(QueryResult dataSet)
    {
        super.bindExtra(dataSet);
        textColor = resolveColor(dataSet, 0);
    }
}
