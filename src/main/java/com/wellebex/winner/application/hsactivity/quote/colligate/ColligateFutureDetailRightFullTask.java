/*
 * Runnable that fills the right-hand future detail view from a stock snapshot matching the
 * position's security. Volume is scaled by a lot-based divisor, and order and queue figures are
 * written as text. Several prices are formatted with the security's DecimalFormat and coloured
 * against the reference price.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.packet.ItemKey;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.text.DecimalFormat;

final class ColligateFutureDetailRightFullTask implements Runnable {

    final ColligateFutureDetailRightView view;
    final SnapshotQuote quoteData;
    final StockPosition model;

    ColligateFutureDetailRightFullTask(ColligateFutureDetailRightView colligatefuturedetailrightview,
            SnapshotQuote snapshotquote, StockPosition stockposition) {
        view = colligatefuturedetailrightview;
        quoteData = snapshotquote;
        model = stockposition;
    }

    @Override
    public final void run() {
        if (quoteData.select(model.getQuote())) {
            DecimalFormat decimalformat = SecurityInfoReport
                    .formatFor(model.getQuote());
            // A lot size of 0 is replaced by 1 before dividing.
            int i = quoteData.getLotSize();
            if (i == 0)
                i = 1;
            int j = i;
            ItemKey security = quoteData.getCurrentSecurity();
            // At index 0, except for type mask 8192, the divisor is the lot size times 100, e.g.
            // lot 1 and volume 250000 shows 2500.
            if (security.getIndex() == 0
                    && security.getTypeMask() != 8192) {
                j = i * 100;
            }
            view.totalSellView.setText(String.valueOf(quoteData.getVolume()
                    / j));
            // Current sell shows the queue volume text unscaled, unlike total sell.
            view.currentSellView.setText(quoteData.getQueueVolumeText());
            view.orderRateView.setText(quoteData.getNetFlowRatioText());
            view.orderRateView.setTextColor(ColorConst.profitColor(quoteData));
            view.outerPlateView.setText(StringUtils.formatDecimal(quoteData
                    .getQueueAmountText(), 2));
            view.outerPlateView.setTextColor(-898729);
            view.trayView.setText(StringUtils.formatDecimal(quoteData
                    .getQueueExtraText(), 2));
            view.trayView.setTextColor(-16275622);
            // Settlement shows buy order volume coloured against the reference price; daily limit
            // and limit down show sell order volume and buy order rate with fixed colours.
            view.settlementView.setText(decimalformat.format(quoteData
                    .getBuyOrderVolume()));
            view.settlementView.setTextColor(ColorConst.compareColor(quoteData
                    .getBuyOrderVolume(), model.getReferencePrice()));
            view.dailyLimitView.setText(decimalformat.format(quoteData
                    .getSellOrderVolume()));
            view.dailyLimitView.setTextColor(-898729);
            view.limitDownView
                    .setText(decimalformat.format(quoteData.getBuyOrderRate()));
            view.limitDownView.setTextColor(-16275622);
            view.preSettleView.setText(decimalformat.format(quoteData
                    .getAvgOrderSize()));
            // Pre-settle colour changes only when both its value and the reference price are
            // positive.
            if (quoteData.getAvgOrderSize() > 0.0F
                    && model.getReferencePrice() > 0.0F)
                view.preSettleView.setTextColor(ColorConst.compareColor(
                        quoteData.getAvgOrderSize(), model.getReferencePrice()));
            // Total position shows the order count text, and daily increase shows the order count
            // delta.
            view.totalPositionView.setText(quoteData.getOrderCountText());
            view.dailyIncreaseView.setText(quoteData.getOrderCountDelta());
            view.dailyIncreaseView.setTextColor(-256);
        }
    }
}
