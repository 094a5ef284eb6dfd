/*
 * Runnable that writes the future quote message's close, ask, bid, average and pre-close figures
 * into the HK-SH stock info view with a fixed two-decimal format. It then fills the two limit
 * fields from ratios of values already stored on the view and redraws it. No select call guards
 * it, so every run writes the message's fields.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.model.StockPosition;

import java.text.DecimalFormat;

final class ColligateHKSHStockInfoUpdateTask implements Runnable {

    final ColligateHKSHStockInfoView view;
    final QuoteMessage futureData;
    final StockPosition model;

    ColligateHKSHStockInfoUpdateTask(ColligateHKSHStockInfoView colligatehkshstockinfoview,
            QuoteMessage quotemessage, StockPosition stockposition) {
        view = colligatehkshstockinfoview;
        futureData = quotemessage;
        model = stockposition;
    }

    @Override
    public final void run() {
        // The 0.00 pattern rounds to two places, e.g. 3.14159 becomes 3.14, whatever the
        // security's own precision.
        DecimalFormat decimalformat = new DecimalFormat("0.00");
        view.orderRateView.setText(decimalformat.format(futureData.getClose()));
        view.currentAmountView.setText(decimalformat.format(futureData.getAsk()));
        view.trayView.setText(decimalformat
                .format(futureData.getAskVolume()));
        view.differenceView.setText(decimalformat.format(futureData.getBid()));
        view.volumeRateView.setText(decimalformat
                .format(futureData.getBidVolume()));
        view.amplitudeView
                .setText(decimalformat.format(futureData.getAverage()));
        view.outerPlateView
                .setText(decimalformat.format(futureData.getPreClose()));
        // Both limit fields divide a stored view value by navValue and format the result with the
        // security's DecimalFormat.
        view.dailyLimitView.setText(SecurityInfoReport.formatFor(
                model.getQuote()).format(
                view.tradeAmountValue / view.navValue));
        view.limitDownView
                .setText(SecurityInfoReport.formatFor(model.getQuote()).format(
                        view.volumeValue / view.navValue));
        view.invalidate();
    }
}
