/*
 * Runnable that recomputes only the two limit fields of the HK stock info view as tradeAmountValue
 * and volumeValue divided by navValue, formatted for the position's security. Unlike the full
 * task, it applies no index check and sets no colours.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.model.StockPosition;

final class ColligateHKStockInfoRefreshTask implements Runnable {

    final ColligateHKStockInfoView view;
    final StockPosition model;

    ColligateHKStockInfoRefreshTask(ColligateHKStockInfoView colligatehkstockinfoview,
            StockPosition stockposition) {
        view = colligatehkstockinfoview;
        model = stockposition;
    }

    @Override
    public final void run() {
        view.dailyLimitView.setText(SecurityInfoReport.formatFor(
                model.getQuote()).format(
                view.tradeAmountValue / view.navValue));
        view.limitDownView
                .setText(SecurityInfoReport.formatFor(model.getQuote()).format(
                        view.volumeValue / view.navValue));
    }
}
