/*
 * A row view for fixed-price trades on SixTradeButtonView that colours the row by trade side.
 * resolveColor checks bs_name, then entrust_bs_name, then trans_type, with no effect on any
 * button. normalizeTransType is public and static, so NewThridmarketQuoteView.bindButton uses it
 * as well.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ColorUtils;

public class NewThridmarketTradeView extends SixTradeButtonView {
    public NewThridmarketTradeView(Context context) {
        super(context);
    }

    @Override
    protected final void bindExtra(QueryResult data) {
        super.bindExtra(data);
        // The colour always comes from resolveColor with index 0.
        textColor = resolveColor(data, 0);
    }

    @Override
    public final int resolveColor(QueryResult data, int index) {
        String bsName = data.getString("bs_name");
        // A bs_name that is not empty but unrecognised skips entrust_bs_name and decides by
        // trans_type instead.
        if (bsName.length() != 0) {
            if ("1".equals(bsName) || "买".equals(bsName)) {
                return ColorUtils.buyColor;
            }
            if ("2".equals(bsName) || "卖".equals(bsName)) {
                return ColorUtils.sellColor;
            }
        } else {
            bsName = data.getString("entrust_bs_name");
            if (bsName.length() != 0) {
                if ("买入".equals(bsName)) {
                    return ColorUtils.buyColor;
                }
                if ("卖出".equals(bsName)) {
                    return ColorUtils.sellColor;
                }
            }
        }
        String bs = data.getString("trans_type");
        // For example, a trans_type of "定价买" normalises to "6B" and gives the buy colour;
        // unrecognised values get the default colour.
        return "6B".equals(normalizeTransType(bs)) ? ColorUtils.buyColor
                : "6S".equals(normalizeTransType(bs)) ? ColorUtils.sellColor
                : ColorUtils.defaultColor;
    }

    public static String normalizeTransType(String data) {
        // Maps 6B and "定价买" to "6B", and 6S and "定价卖" to "6S"; anything else gives "".
        String type = "";
        if (data.equals("6B") || data.equals("定价买")) {
            type = "6B";
        } else if (data.equals("6S") || data.equals("定价卖")) {
            type = "6S";
        }
        return type;
    }
}
