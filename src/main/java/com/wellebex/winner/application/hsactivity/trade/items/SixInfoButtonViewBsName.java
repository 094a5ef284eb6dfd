/*
 * Trade button view that keeps the base binding and then replaces textColor with resolveColor's
 * result for index 0 of the same data set.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.common.net.packet.core.request.QueryResult;

public class SixInfoButtonViewBsName extends SixTradeButtonView
{
    public SixInfoButtonViewBsName(Context context)
    {
        super(context);
    }

    protected final void bindExtra(QueryResult dataSet)
    {
        super.bindExtra(dataSet);
        textColor = resolveColor(dataSet, 0);
    }
}
