/*
 * Supplies each row's label for an option-button column. A row whose "occur_balance" field is
 * exactly "0" gets a null label. Every other row, including one with an empty or missing balance,
 * gets the fixed label text.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.text.TextUtils;

public final class CancelOrderColumn extends OptionButtonAdapter
{
    public CancelOrderColumn(Context context)
    {
        super(context);
    }

    @Override
    protected final CharSequence getLabel(int index)
    {
        // Moves the shared result cursor to this row first, so getString reads this row's field
        // and not the last row selected.
        queryResult.setIndex(index);
        String occur_balance = queryResult.getString("occur_balance");
        if (TextUtils.isEmpty(occur_balance) == false && "0".equals(occur_balance))
        {
            return null;
        }
        else
        {
            return "撤单";
        }
    }
}
