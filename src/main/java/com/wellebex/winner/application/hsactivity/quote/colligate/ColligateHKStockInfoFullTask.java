/*
 * Runnable that fills the HK stock info view from a stock snapshot matching the position's
 * security. It writes net flow figures with profit colours, queue volume and amounts scaled by lot
 * size, volume ratio and amplitude text, and two limit fields derived from values stored on the
 * view. It ends by redrawing the view.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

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
        // A snapshot without this security's entry leaves the view unchanged.
        if (quoteData.select(model.getQuote())) {
            view.orderRateView.setText(quoteData.getNetFlowRatioText());
            view.orderRateView.setTextColor(ColorConst.profitColor(quoteData));
            view.differenceView.setText(SecurityInfoReport.INT_FORMAT
                    .format(quoteData.getNetFlowDelta()));
            view.differenceView.setTextColor(ColorConst.profitColor(quoteData));
            // A lot size of 0 or 1, or type mask 8192, is replaced by 1; e.g. queue volume 5000
            // with lot 100 shows 50.
            int i = quoteData.getLotSize();
            if (i <= 1 || quoteData.getCurrentSecurity().getTypeMask() == 8192) {
                i = 1;
            }
            String s = SecurityInfoReport.formatFor(
                    quoteData.getCurrentSecurity()).format(
                    quoteData.getQueueVolume() / i);
            view.currentAmountView.setText(StringUtils.formatDecimal(s, 2));
            view.currentAmountView.setTextColor(-256);
            // The volume ratio text reflects whatever timeValue the view holds when the task runs.
            String timeText = quoteData.formatCostRatio(view.timeValue);
            view.volumeRateView.setText(timeText);
            view.volumeRateView.setTextColor(-256);
            // Amplitude is the snapshot's price ratio against the reference price, formatted to
            // two decimals with a percent sign appended.
            view.amplitudeView.setText((new StringBuilder())
                    .append(
                            StringUtils.formatDecimal(quoteData
                                    .formatPriceRatio(model.getReferencePrice()),
                                    2)).append("%").toString());
            view.amplitudeView.setTextColor(-898729);
            // For index 3 both limit fields show no_data; otherwise they are tradeAmountValue and
            // volumeValue divided by navValue. Colours are set in both cases.
            if (quoteData.getCurrentSecurity().getIndex() == 3) {
                view.dailyLimitView.setText(view.getResources().getString(
                        R.string.no_data));
                view.limitDownView.setText(view.getResources().getString(
                        R.string.no_data));
            }
            else {
                view.dailyLimitView.setText(SecurityInfoReport
                        .formatFor(quoteData.getCurrentSecurity()).format(
                                view.tradeAmountValue / view.navValue));
                view.limitDownView.setText(SecurityInfoReport.formatFor(
                        quoteData.getCurrentSecurity()).format(
                        view.volumeValue / view.navValue));
            }
            view.dailyLimitView.setTextColor(-898729);
            view.limitDownView.setTextColor(-16275622);
            // Outer and tray amounts use the lot size as divisor only when the quote index is
            // non-zero; index 0 divides by 1.
            int j = 1;
            if (model.getQuote().getIndex() != 0)
                j = i;
            view.outerPlateView.setText(StringUtils.formatDecimal((new StringBuilder())
                    .append(
                            (float) quoteData.getQueueAmount() / j)
                    .toString(), 2));
            view.outerPlateView.setTextColor(-898729);
            view.trayView.setText(StringUtils.formatDecimal((new StringBuilder())
                    .append((float) quoteData.getQueueExtra() / j)
                    .toString(), 2));
            view.trayView.setTextColor(-16275622);
            view.invalidate();
        }
    }
}
