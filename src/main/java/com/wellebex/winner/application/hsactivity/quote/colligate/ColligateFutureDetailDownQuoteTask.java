/*
 * Runnable that fills the two limit fields of the future detail view when a future quote message
 * matches the position's code. Both raw values are divided by the security's price unit and
 * formatted with the security's DecimalFormat, with fixed colours.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.StringUtils;

final class ColligateFutureDetailDownQuoteTask implements Runnable {

    final ColligateFutureDetailDownView view;
    final QuoteMessage futureData;
    final StockPosition model;

    ColligateFutureDetailDownQuoteTask(ColligateFutureDetailDownView colligatefuturedetaildownview,
            QuoteMessage quotemessage, StockPosition stockposition) {
        view = colligatefuturedetaildownview;
        futureData = quotemessage;
        model = stockposition;
    }

    @Override
    public final void run() {
        if (futureData.selectByCode(model.getQuote())) {
            SecurityInfoReport.formatFor(model.getQuote());
            // unitValue is kept on the view; e.g. with unit 100, a raw value of 2500 becomes 25
            // before formatting.
            view.unitValue = StringUtils.getPriceUnit(model.getQuote());
            String s = SecurityInfoReport.formatFor(model.getQuote()).format(
                    futureData.getDecimals() / view.unitValue);
            String limitDown = SecurityInfoReport.formatFor(model.getQuote()).format(
                    futureData.getUnit() / view.unitValue);
            view.dailyLimitView.setText(s);
            view.dailyLimitView.setTextColor(-898729);
            view.limitDownView.setText(limitDown);
            view.limitDownView.setTextColor(-16275622);
        }
    }
}
