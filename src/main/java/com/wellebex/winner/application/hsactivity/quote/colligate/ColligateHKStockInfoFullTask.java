package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

/**
 * Fills the HK stock info panel from a snapshot matching the model's security.
 */
final class ColligateHKStockInfoFullTask implements Runnable {

    final ColligateHKStockInfoView view;
    final SnapshotQuote quoteData;
    final StockPosition model;

    ColligateHKStockInfoFullTask(ColligateHKStockInfoView colligatehkstockinfoview,
            SnapshotQuote snapshotquote, StockPosition stockposition) {
        view = colligatehkstockinfoview;
        quoteData = snapshotquote;
        model = stockposition;
    }

    @Override
    public final void run() {
        if (quoteData.select(model.getQuote())) {
            view.changeRateView.setText(quoteData.getNetFlowRatioText());
            view.changeRateView.setTextColor(ColorConst.profitColor(quoteData));
            view.netFlowDeltaView.setText(SecurityInfoReport.INT_FORMAT
                    .format(quoteData.getNetFlowDelta()));
            view.netFlowDeltaView.setTextColor(ColorConst.profitColor(quoteData));
            int i = quoteData.getLotSize();
            // Queue volume uses lot units; a lot size of 0 or 1, or type mask 8192, falls back to
            // 1.
            if (i <= 1 || quoteData.getCurrentSecurity().getTypeMask() == 8192) {
                i = 1;
            }
            String s = SecurityInfoReport.formatFor(
                    quoteData.getCurrentSecurity()).format(
                    quoteData.getQueueVolume() / i);
            view.queueVolumeView.setText(StringUtils.formatDecimal(s, 2));
            view.queueVolumeView.setTextColor(-256);
            String timeText = quoteData.formatTime(view.timeValue);
            view.timeView.setText(timeText);
            view.timeView.setTextColor(-256);
            view.rateView.setText((new StringBuilder())
                    .append(
                            StringUtils.formatDecimal(quoteData
                                    .formatPriceRatio(model.getReferencePrice()),
                                    2)).append("%").toString());
            view.rateView.setTextColor(-898729);
            // For securities with index 3 the navValue ratios show no-data instead of a value.
            if (quoteData.getCurrentSecurity().getIndex() == 3) {
                view.tradeAmountRatioView.setText(view.getResources().getString(
                        R.string.no_data));
                view.volumeRatioView.setText(view.getResources().getString(
                        R.string.no_data));
            }
            else {
                view.tradeAmountRatioView.setText(SecurityInfoReport
                        .formatFor(quoteData.getCurrentSecurity()).format(
                                view.tradeAmountValue / view.navValue));
                view.volumeRatioView.setText(SecurityInfoReport.formatFor(
                        quoteData.getCurrentSecurity()).format(
                        view.volumeValue / view.navValue));
            }
            view.tradeAmountRatioView.setTextColor(-898729);
            view.volumeRatioView.setTextColor(-16275622);
            // Queue amounts are divided by the lot size only when the model's index is non-zero.
            int j = 1;
            if (model.getQuote().getIndex() != 0)
                j = i;
            view.queueAmountView.setText(StringUtils.formatDecimal((new StringBuilder())
                    .append(
                            (float) quoteData.getQueueAmount() / j)
                    .toString(), 2));
            view.queueAmountView.setTextColor(-898729);
            view.queueExtraView.setText(StringUtils.formatDecimal((new StringBuilder())
                    .append((float) quoteData.getQueueExtra() / j)
                    .toString(), 2));
            view.queueExtraView.setTextColor(-16275622);
            view.invalidate();
        }
    }
}
