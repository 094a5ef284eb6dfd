/*
 * Opens the trade screen at a selected price for the activity's stock, passing true as the trade
 * flag. Nothing happens without a stock, quote kinds 8192 and 16384 get a toast instead of a
 * trade, and any other value must be numeric.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.application.hsactivity.trade.base.items.CodeSelectListener;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

final class ColligateOrderClickListener implements CodeSelectListener {
    final ColligateActivity activity;

    ColligateOrderClickListener(ColligateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(String value, int type) {
        if (this.activity.stock == null) {
            return;
        }
        if (this.activity.stock.getQuote().getKind() == 8192 || this.activity.stock.getQuote().getKind() == 16384) {
            StringUtils.showToast("\u4e0d\u652f\u6301\u6e2f\u80a1\u548c\u671f\u8d27\u4ea4\u6613");
        } else if (StringUtils.isNumber(value)) {
            Navigator.openTrade(this.activity, this.activity.stock, true, Double.valueOf(value).doubleValue());
        }
    }
}
