/*
 * Pairs a FieldName with a code string in two public, mutable fields and contains no logic.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

public final class TradeItemHolder
{
    public FieldName field;
    public String code;

    public TradeItemHolder(FieldName f, String v)
    {
        field = f;
        code = v;
    }
}
