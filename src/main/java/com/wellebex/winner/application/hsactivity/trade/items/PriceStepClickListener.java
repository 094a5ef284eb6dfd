/*
 * Steps the entry price up or down by the view's price step when a plus or minus button is
 * clicked. The result is formatted for the current stock's quote.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class PriceStepClickListener implements View.OnClickListener {
    final TradeNormalEntrustView view;

    PriceStepClickListener(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onClick(View view) {
        // Without a selected stock there is no price step or format, so the click is ignored.
        if (this.view.stockInfo != null) {
            String priceStr = this.view.priceEdit.getText().toString();
            // a market price text cannot be stepped
            if (priceStr.indexOf("市") == -1) {
                double price;
                double step = this.view.getPriceStep();
                try {
                    // Text that cannot be parsed counts as 0, so the first plus click gives
                    // exactly one step.
                    price = StringUtils.toDouble(priceStr);
                } catch (Exception e) {
                    price = 0.0d;
                }
                // Other button ids leave the price unchanged, but it is still rewritten in the
                // stock's format.
                if (view.getId() == R.id.price_add) {
                    price += step;
                } else if (view.getId() == R.id.price_sub) {
                    price -= step;
                }
                // Prices are clamped at 0. For example, 0.005 minus a step of 0.01 gives -0.005,
                // which becomes 0.
                if (price < 0.0d) {
                    price = 0.0d;
                }
                this.view.priceEdit.setText(SecurityInfoReport.formatFor(this.view.stockInfo.getQuote()).format(price));
            }
        }
    }
}
