/*
 * Runnable that fills the future detail view from a stock snapshot when the snapshot matches the
 * position's security. Prices use the security's DecimalFormat and are coloured against the
 * reference price. Volume is divided by the volume unit, and both volume and change ratio are
 * shown with no decimals.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.text.DecimalFormat;

final class ColligateFutureDetailDownFullTask implements Runnable {

    final ColligateFutureDetailDownView view;
    final SnapshotQuote quoteData;
    final StockPosition model;

    ColligateFutureDetailDownFullTask(ColligateFutureDetailDownView colligatefuturedetaildownview,
            SnapshotQuote snapshotquote, StockPosition stockposition) {
        view = colligatefuturedetaildownview;
        quoteData = snapshotquote;
        model = stockposition;
    }

    @Override
    public final void run() {
        // If the snapshot holds no entry for this security, nothing is updated.
        if (quoteData.select(model.getQuote())) {
            DecimalFormat decimalformat = SecurityInfoReport
                    .formatFor(model.getQuote());
            float f = quoteData.getOpenPrice();
            // An open price of 0 or below is treated as absent and shows no_data.
            if (f > 0.0F) {
                view.openPriceView.setTextColor(ColorConst.compareColor(f,
                        model.getReferencePrice()));
                view.openPriceView.setText(decimalformat.format(f));
            }
            else {
                view.openPriceView.setText(view.getContext().getResources()
                        .getString(R.string.no_data));
            }
            view.preSettlePriceView.setText(decimalformat.format(quoteData
                    .getAvgOrderSize()));
            // E.g. volume 250000 with a volume unit of 100 shows 2500 with no decimals; 0 or less
            // shows no_data.
            int i = QuoteMath.getVolumeUnit(model.getQuote());
            long l = quoteData.getVolume() / i;
            if (l > 0L) {
                view.volumeView
                        .setText(StringUtils.formatDecimal(String.valueOf(l), 0));
            }
            else {
                view.volumeView.setText(view.getContext().getResources()
                        .getString(R.string.no_data));
            }
            float changeRatio = quoteData.getChangeRatio();
            view.turnoverView.setText(StringUtils.formatDecimal(String
                    .valueOf(changeRatio), 0));
            // The change-rate field shows the stock name, coloured by comparing the position's
            // current price with its reference price.
            String s = model.getStockName();
            int j = ColorConst.compareColor(model.getCurrentPrice(), model
                    .getReferencePrice());
            view.changeRateView.setText(s);
            view.changeRateView.setTextColor(j);
            float lastPrice = quoteData.getLastPrice();
            float lowPrice = quoteData.getLowPrice();
            view.highestPriceView.setText(quoteData.getLastPriceText());
            // Last and low price colours change only when both the price and the reference price
            // are positive.
            if (lastPrice > 0.0F && model.getReferencePrice() > 0.0F)
                view.highestPriceView.setTextColor(ColorConst.compareColor(lastPrice,
                        model.getReferencePrice()));
            view.lowestPriceView.setText(quoteData.getLowPriceText());
            if (lowPrice > 0.0F && model.getReferencePrice() > 0.0F)
                view.lowestPriceView.setTextColor(ColorConst.compareColor(lowPrice,
                        model.getReferencePrice()));
            // The average-price field shows the snapshot's dividend rate, coloured against the
            // reference price without the positive check used above.
            view.averagePriceView.setText(decimalformat.format(quoteData
                    .getDividendRate()));
            view.averagePriceView.setTextColor(ColorConst.compareColor(
                    quoteData.getDividendRate(), model.getReferencePrice()));
            view.positionView.setText(quoteData.getOrderCountText());
            view.positionIncreaseView.setText(String.valueOf(quoteData
                    .getOrderCountDelta()));
            // Volume ratio text comes from the snapshot using the view's stored time value.
            view.volumeRateView.setText(quoteData.formatCostRatio(view.time));
        }
    }
}
