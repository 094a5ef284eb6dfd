/*
 * Shows one quote snapshot in the stock quote header: latest price, change and percent, amount,
 * volume and turnover ratio. All values arrive through the constructor, and run only formats them
 * into the owner's views.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

final class StockQuoteUpdater implements Runnable {
    final QuoteObjectStockView owner;

    final float prevClose;

    final float price;

    final String amountText;

    final String volumeText;

    final SnapshotQuote quote;

    StockQuoteUpdater(QuoteObjectStockView owner, float prevClose, float price,
                      String amountText, String volumeText, SnapshotQuote quote) {
        this.owner = owner;
        this.prevClose = prevClose;
        this.price = price;
        this.amountText = amountText;
        this.volumeText = volumeText;
        this.quote = quote;
    }

    public final void run() {
        // A prevClose of -1 skips every update and leaves all views as they were.
        if (prevClose != -1.0F) {
            String priceString = owner.priceFormat.format(price);// 最新价格

            int color = ColorConst.compareColor(price, prevClose);

            owner.newPriceView.setText(priceString);
            owner.newPriceView.setTextColor(color);
            String s = "0.00%";

            String s1 = "+0.00";

            // The defaults stay when prevClose is near zero or price is 0, so nothing divides by
            // zero. Example: prevClose 10 and price 10.5 give "+", percent 100*0.5/10 = 5 and
            // change 0.5.
            if (!QuoteMath.isNearZero(prevClose) && price != 0.0F) {

                String s2 = "";

                // Only rises get an explicit "+"; for a fall, any minus sign comes from the format
                // itself.
                if (price - prevClose > 0.0F) {

                    s2 = "+";
                }

                s = s2
                        + owner.percentFormat.format((100F
                        * (price - prevClose) / prevClose))
                        + "%";

                s1 = s2 + owner.priceFormat.format(price - prevClose);
            }

            owner.riseRatioView.setText((new StringBuilder()).append(s1).append(
                    "  ").append(s).toString());// 涨幅和涨跌额

            // In quote mode the change line uses the rise or fall colour; otherwise it uses a
            // fixed colour.
            if (owner.quoteMode)
                owner.riseRatioView.setTextColor(color);
            else
                owner.riseRatioView.setTextColor(0xff9b9b9c);



            owner.moneyView.setText(StringUtils.formatDecimal(amountText, 2));

            int i = 0;

            // Volume is divided by the quote's unit; 0 becomes 1 and HK always uses 1. Example:
            // "12345" with unit 100 shows 123. volumeText must be a whole number or parseLong
            // throws.
            i = QuoteMath.getVolumeUnit(owner.stock.getQuote());

            if (i == 0)
                i = 1;
            if (StringUtils.isHkQuote(owner.stock.getQuoteKind())) {// 港股始终 1 股
                i = 1;
            }

            owner.volumeView.setText(StringUtils.formatDecimal(
                    (new StringBuilder()).append(Long.parseLong(volumeText) / i)
                            .toString(), 2));

            // Index kinds show "--" for turnover ratio.
            if (StringUtils.isIndexKind(owner.stock.getQuoteKind())) {
                owner.changeHandRatioView.setText("--");
            } else {
                String s3 = quote.formatTurnoverRatio(owner.circulatingShares);
                owner.changeHandRatioView.setText(s3);
            }
        }
    }


}
