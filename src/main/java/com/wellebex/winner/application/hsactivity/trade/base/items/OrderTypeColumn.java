/*
 * Labels and colours each row of an option-button column by its "yxmmlb" field, after
 * StringUtils.normalizeCode. Each of the four keys OB, OS, HS and HB maps to a fixed label and
 * colour. Any other value, including a missing one, gets a null label and the parent class's
 * colour.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

public final class OrderTypeColumn extends OptionButtonAdapter
{
    public OrderTypeColumn(Context context)
    {
        super(context);
    }

    @Override
    protected final CharSequence getLabel(int position)
    {
        // Moves the cursor first so that the field is read from this row.
        queryResult.setIndex(position);
        String key = StringUtils.normalizeCode(queryResult.getString("yxmmlb"));
        if ("OB".equals(key)) return "定卖";
        if ("OS".equals(key)) return "定买";
        if ("HS".equals(key)) return "意买";
        if ("HB".equals(key)) return "意卖";
        return null;
    }

    @Override
    public final int resolveColor(QueryResult source, int position)
    {
        // Reads the field from queryResult at its current cursor row. The source and position
        // arguments are used only when the call falls through to the parent.
        String key = StringUtils.normalizeCode(queryResult.getString("yxmmlb"));
        if ("OB".equals(key)) return ColorConst.colorDarkGray;
        if ("OS".equals(key)) return ColorConst.colorBlueDark;
        if ("HS".equals(key)) return ColorConst.colorBlueDark;
        if ("HB".equals(key)) return ColorConst.colorDarkGray;
        return super.resolveColor(source, position);
    }
}
