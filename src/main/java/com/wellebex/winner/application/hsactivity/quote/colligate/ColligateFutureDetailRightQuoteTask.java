/*
 * Runnable that fills the limit, pre-settle and position fields of the right-hand future detail
 * view when a future quote message matches the position's code. The limit fields get fixed
 * colours, and prices use the security's DecimalFormat.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.text.DecimalFormat;

final class ColligateFutureDetailRightQuoteTask implements Runnable {

    final ColligateFutureDetailRightView view;
    final QuoteMessage futureData;
    final StockPosition model;

    ColligateFutureDetailRightQuoteTask(ColligateFutureDetailRightView colligatefuturedetailrightview,
            QuoteMessage quotemessage, StockPosition stockposition) {
        view = colligatefuturedetailrightview;
        futureData = quotemessage;
        model = stockposition;
    }

    @Override
    public final void run() {
        if (futureData.selectByCode(model.getQuote())) {
            DecimalFormat decimalformat = SecurityInfoReport
                    .formatFor(model.getQuote());
            // The price unit is stored on the view and divides the max price and the rate, e.g.
            // unit 100 turns a raw 2500 into 25 before formatting.
            view.unitBase = StringUtils.getPriceUnit(model.getQuote());
            String s = SecurityInfoReport.formatFor(model.getQuote()).format(
                    futureData.getMaxPrice() / view.unitBase);
            String limitDown = SecurityInfoReport.formatFor(model.getQuote()).format(
                    futureData.getRate() / view.unitBase);
            view.dailyLimitView.setText(s);
            view.dailyLimitView.setTextColor(-898729);
            view.limitDownView.setText(limitDown);
            view.limitDownView.setTextColor(-16275622);
            view.preSettleView.setText(decimalformat.format(futureData
                    .getTurnoverRate()));
            // Pre-settle colour changes only when the turnover rate and the reference price are
            // both positive.
            if (futureData.getTurnoverRate() > 0.0F
                    && model.getReferencePrice() > 0.0F)
                view.preSettleView.setTextColor(ColorConst.compareColor(
                        futureData.getTurnoverRate(), model.getReferencePrice()));
            // Total position is written as the raw position number.
            view.totalPositionView.setText((new StringBuilder()).append(
                    futureData.getPosition()).toString());
            // Daily increase is position minus status, e.g. 1200 and 1000 give 200.
            view.dailyIncreaseView.setText(String.valueOf(futureData
                    .getPosition()
                    - futureData.getStatus()));
            view.dailyIncreaseView.setTextColor(-256);
        }
    }
}
