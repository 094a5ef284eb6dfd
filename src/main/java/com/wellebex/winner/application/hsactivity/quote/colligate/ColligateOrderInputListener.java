/*
 * Reacts to a code selection by opening a trade for the activity's stock at the selected price, or
 * by showing a toast instead for type masks 8192 and 16384.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.application.hsactivity.trade.base.items.CodeSelectListener;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

final class ColligateOrderInputListener implements CodeSelectListener {

    final ColligateActivity activity;

    ColligateOrderInputListener(ColligateActivity colligateactivity) {
        activity = colligateactivity;
    }

    @Override
    public final void onSelected(String s, int i) {
        // Nothing happens without a stock, and a non-numeric selection is ignored; the int
        // argument is not used.
        if (activity.stock != null) {
            if (activity.stock.getQuote().getTypeMask() == 8192
                    || activity.stock.getQuote().getTypeMask() == 16384)
                StringUtils.showToast("\u4E0D\u652F\u6301\u6E2F\u80A1\u548C\u671F\u8D27\u4EA4\u6613");
            else if (StringUtils.isNumber(s))
                Navigator.openTrade(activity, activity.stock, true, Double
                        .valueOf(s).doubleValue());
        }
    }
}
