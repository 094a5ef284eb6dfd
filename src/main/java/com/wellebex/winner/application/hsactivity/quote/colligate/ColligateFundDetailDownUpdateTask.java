/*
 * Runnable that fills the fund detail view from a stock snapshot once the snapshot matches the
 * position's security. Prices are formatted with the security's own DecimalFormat and coloured
 * against the position's reference price. Volume and queue figures are scaled down by a volume
 * unit or lot size before display. Fields with no usable value show the no_data string, and the
 * view is redrawn at the end.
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

final class ColligateFundDetailDownUpdateTask implements Runnable {

    final ColligateFundDetailDownView view;
    final SnapshotQuote quoteData;
    final StockPosition model;

    ColligateFundDetailDownUpdateTask(ColligateFundDetailDownView colligatefunddetaildownview,
            SnapshotQuote snapshotquote, StockPosition stockposition) {
        view = colligatefunddetaildownview;
        quoteData = snapshotquote;
        model = stockposition;
    }

    @Override
    public final void run() {
        // select must succeed first; a snapshot for another security leaves the view untouched.
        if (quoteData.select(model.getQuote())) {
            DecimalFormat decimalformat = SecurityInfoReport
                    .formatFor(model.getQuote());
            view.netValue = quoteData.getHighPrice();
            float f = quoteData.getOpenPrice();
            // A zero or negative open price counts as missing, so it shows no_data and keeps its
            // previous colour.
            if (f > 0.0F) {
                view.openPriceView.setTextColor(ColorConst.compareColor(f,
                        model.getReferencePrice()));
                view.openPriceView.setText(decimalformat.format(f));
            }
            else {
                view.openPriceView.setText(view.getContext().getResources()
                        .getString(R.string.no_data));
            }
            view.preClosePriceView.setText(model.getPreCloseText());
            // Volume is shown in the security's volume unit, e.g. volume 250000 with unit 100
            // gives 2500; a result of 0 or less shows no_data.
            int i = QuoteMath.getVolumeUnit(model.getQuote());
            long l = quoteData.getVolume() / i;
            if (l > 0L) {
                view.volumeView
                        .setText(StringUtils.formatDecimal(String.valueOf(l), 2));
            }
            else {
                view.volumeView.setText(view.getContext().getResources()
                        .getString(R.string.no_data));
            }
            view.orderRateView.setText(quoteData.getNetFlowRatioText());
            view.orderRateView.setTextColor(ColorConst.profitColor(quoteData));
            // The lot size divides the queue volume; a lot of 0 or 1, or type mask 8192, falls
            // back to 1, e.g. queue volume 5000 with lot 100 shows 50.
            int j = quoteData.getLotSize();
            if (j <= 1 || quoteData.getCurrentSecurity().getTypeMask() == 8192) {
                j = 1;
            }
            String s = SecurityInfoReport.formatFor(
                    quoteData.getCurrentSecurity()).format(
                    quoteData.getQueueVolume() / j);
            view.currentAmountView.setText(StringUtils.formatDecimal(s, 2));
            view.volumeRateView.setText(quoteData.formatCostRatio(view.time));
            view.highestPriceView.setText(quoteData.getLastPriceText());
            // Colour is only updated when both the price and the reference price are positive;
            // otherwise the previous colour stays.
            if (quoteData.getLastPrice() > 0.0F
                    && model.getReferencePrice() > 0.0F)
                view.highestPriceView.setTextColor(ColorConst.compareColor(
                        quoteData.getLastPrice(), model.getReferencePrice()));
            view.lowestPriceView.setText(quoteData.getLowPriceText());
            if (quoteData.getLowPrice() > 0.0F
                    && model.getReferencePrice() > 0.0F)
                view.lowestPriceView.setTextColor(ColorConst.compareColor(
                        quoteData.getLowPrice(), model.getReferencePrice()));
            // Outer and tray amounts are divided by the lot size only when the quote's index is
            // non-zero; at index 0 they are shown undivided.
            int k = 1;
            if (model.getQuote().getIndex() != 0)
                k = j;
            view.outerPlateView.setText(StringUtils.formatDecimal((new StringBuilder())
                    .append((float) quoteData.getQueueAmount() / k)
                    .toString(), 2));
            view.outerPlateView.setTextColor(-898729);
            view.trayView.setText(StringUtils.formatDecimal((new StringBuilder())
                    .append((float) quoteData.getQueueExtra() / k)
                    .toString(), 2));
            view.trayView.setTextColor(-16275622);
            view.turnoverView.setText(StringUtils.formatDecimal(
                    quoteData.getChangeRatioText(), 2));
            view.invalidate();
        }
    }
}
