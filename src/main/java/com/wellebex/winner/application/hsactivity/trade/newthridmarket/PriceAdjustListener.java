/*
 * Steps the activity's price by 0.01 for the add and reduce buttons, clamps it at zero and writes
 * it with two decimals. It does nothing without stockInfo or when the text contains the checked
 * character.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

import com.wellebex.winner.trades.R;

import java.math.BigDecimal;

final class PriceAdjustListener implements View.OnClickListener {
    final NewthridmarketEntrustBaseActivity activity;

    PriceAdjustListener(NewthridmarketEntrustBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        double d;
        boolean flag;
        flag = true;
        if (activity.stockInfo == null)
            return;
        String s = activity.priceEdit.getText().toString();
        if (s.indexOf("\u5E02") != -1) {
            return;
        }
        NewthridmarketEntrustBaseActivity.getPriceTick();
        d = 0.0D;
        // Unparsable text counts as 0, so "abc" with add becomes "0.01".
        try {
            d = Double.parseDouble(s);
        } catch (Exception exception) {
        }
        if (view.getId() == R.id.price_add_bt) {
            d += 0.01;
        } else if (view.getId() == R.id.price_reduce_bt) {
            d -= 0.01;
        }
        if (d < 0.0D) {
            flag = false;
        }
        if (!flag)
            d = 0.0D;
        // new BigDecimal(double) keeps binary error, so half-up rounding (mode 4) to two places
        // yields clean text such as "1.24". Other view ids only reformat, turning "5" into "5.00".
        BigDecimal bigdecimal = (new BigDecimal(d)).setScale(2, 4);
        activity.priceEdit.setText(bigdecimal.toString());
    }
}
