/*
 * Opens the trade screen at a tapped price, picking the trade flag from the selection type: type 2
 * passes false, type 1 passes true, and any other type does nothing. The "--" placeholder never
 * reaches trading, and quote kinds 8192 and 16384 get a toast instead.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.application.hsactivity.trade.base.items.CodeSelectListener;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

final class ColligatePriceClickListener implements CodeSelectListener {
    final ColligateActivity activity;

    ColligatePriceClickListener(ColligateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(String value, int type) {
        // Values other than "--" must parse as a double, since Double.valueOf below throws
        // NumberFormatException on any other text.
        if (!"--".equals(value)) {
            if (this.activity.stock.getQuote().getKind() == 8192 || this.activity.stock.getQuote().getKind() == 16384) {
                StringUtils.showToast("\u4e0d\u652f\u6301\u6e2f\u80a1\u548c\u671f\u8d27\u4ea4\u6613");
            } else if (type == 2) {
                Navigator.openTrade(this.activity, this.activity.stock, false, Double.valueOf(value).doubleValue());
            } else if (type == 1) {
                Navigator.openTrade(this.activity, this.activity.stock, true, Double.valueOf(value).doubleValue());
            }
        }
    }
}
