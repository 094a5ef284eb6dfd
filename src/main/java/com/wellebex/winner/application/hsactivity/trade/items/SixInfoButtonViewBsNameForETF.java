/*
 * Trade button view coloured the same way as SixInfoButtonViewBsName, with its own visibility rule
 * for a result packet.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.StringUtils;

public class SixInfoButtonViewBsNameForETF extends SixTradeButtonView
{
    public SixInfoButtonViewBsNameForETF(Context context)
    {
        super(context);
    }

    protected final void bindExtra(QueryResult dataSet)
    {
        super.bindExtra(dataSet);
        textColor = resolveColor(dataSet, 0);
    }

    protected final boolean isVisibleFor(ResponsePacket result)
    {
        // Visible only when cancel_flag is non-zero and entrust_amount is not zero per
        // StringUtils.isZero; a non-numeric value in either throws NumberFormatException.
        return ((Integer.valueOf(result.getString("cancel_flag")).intValue() != 0)
                && (!StringUtils.isZero(Float.valueOf(result.getString("entrust_amount")).floatValue())));
    }
}
