/*
 * Updates the underlying's name, price, change and change ratio on screen. It runs through the
 * owner view's handler, and all three values share one color chosen by comparing price with
 * prevClose.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.text.TextUtils;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.winner.helper.ColorConst;

final class PriceUpdateTask implements Runnable {

    final QuoteOptionObjectView owner;
    final String name;
    final float price;
    final float prevClose;

    PriceUpdateTask(QuoteOptionObjectView view, float prevclose, String stockName, float newPrice) {
        owner = view;
        prevClose = prevclose;
        name = stockName;
        price = newPrice;
    }

    @Override
    public final void run() {
        // -1 is the initial prevClose of QuoteOptionObjectView, so nothing is drawn before the
        // base data has been received.
        if (prevClose == -1f) {
            return;
        }

        // Pushed updates pass a null name, which keeps the name already displayed.
        if (!TextUtils.isEmpty(name)) {
            owner.nameView.setText(name);
        }

        String priceText = owner.priceFormat.format(price);
        int color = ColorConst.compareColor(price, prevClose);
        owner.priceView.setText(priceText);
        owner.priceView.setTextColor(color);

        // A zero price shows a change of "0.00" rather than minus the previous close.
        String riseValueText = price != 0 ? owner.priceFormat.format(price - prevClose) : "0.00";
        owner.riseValueView.setText(riseValueText);
        owner.riseValueView.setTextColor(color);

        String riseRatioText = "";
        // For example, price 10.5 and prevClose 10 give a "+" sign and (0.5 × 100) / 10 = 5,
        // formatted and suffixed with "%". A zero price, or a prevClose near zero, leaves the
        // ratio empty.
        if (!QuoteMath.isNearZero(prevClose) && price != 0) {
            riseRatioText = (price - prevClose > 0) ? "+" : "";
            riseRatioText += SecurityInfoReport.TWO_DECIMAL_FORMAT.format((price - prevClose) * 100 / prevClose) + "%";
        }
        owner.riseRatioView.setText(riseRatioText);
        owner.riseRatioView.setTextColor(color);
    }
}
