/*
 * Steps the owner's price field up or down by the stock's price step when the add or sub button is
 * tapped. It then rewrites the field in the stock's decimal format.
 */
package com.wellebex.winner.trade.views;

import android.view.View;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;

final class PriceStepClickListener implements View.OnClickListener {
    final HsTradeNormalEntrustView owner;

    PriceStepClickListener(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens when no stock is selected, or when the price text contains 市.
        if (owner.stockModel != null) {
            String priceText = owner.priceEdit.getText().toString();
            double price = 0;
            if (priceText.indexOf("市") == -1) {
                double mPriceStep = owner.getPriceStep();
                try {
                    // Unparseable text counts as 0, so tapping add on an empty field with a step
                    // of 0.01 gives 0.01.
                    price = StringUtils.toDouble(priceText);
                } catch (Exception e) {
                    price = 0.00d;
                }
                // A view that is neither price_add nor price_sub changes no value, but the text is
                // still rewritten in the chosen format.
                if (v.getId() == R.id.price_add)
                    price += mPriceStep;
                else if (v.getId() == R.id.price_sub)
                    price -= mPriceStep;
                // The price never goes below zero: 0.00 minus 0.01 is clamped to 0 and shown as
                // 0.00 for a cent-priced quote.
                if (price < 0)
                    price = 0;

                // Cent-priced quotes always get two decimals; other quotes use the format
                // SecurityInfoReport returns for them.
                if (owner.stockModel.getQuote() != null
                        && StringUtils.isCentPriced(owner.stockModel.getQuote()
                                .getType())) {
                    DecimalFormat formater = new DecimalFormat("0.00");
                    owner.priceEdit.setText(formater.format(price));
                } else {
                    DecimalFormat formater = SecurityInfoReport
                            .formatFor(owner.stockModel.getQuote());
                    owner.priceEdit.setText(formater.format(price));
                }
            }
        }
    }
}
