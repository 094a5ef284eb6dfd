/*
 * Runnable that runs when the quote message selects the model's quote by code. It sets the right
 * view's count, refreshes the static DELAY_MS divisor of ColligateOptionDetailRightView from the
 * quote type's StockField scale, and fills the limit-down, daily-limit and settlement labels.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import java.text.DecimalFormat;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

final class ColligateOptionDetailRightUpdateTask implements Runnable {
    final ColligateOptionDetailRightView view;
    
    final QuoteMessage                   quote;
    
    final StockPosition                  model;
    
    ColligateOptionDetailRightUpdateTask(final ColligateOptionDetailRightView view,
                                         final QuoteMessage quote,
                                         final StockPosition model) {
        this.view = view;
        this.quote = quote;
        this.model = model;
    }
    
    @Override
    public final void run() {
        if (this.quote != null && this.quote.selectByCode(this.model.getQuote())) {
            if (StringUtils.isEmpty(this.model.getQuoteKind())) {
                // count is replaced only for an empty quote kind; otherwise it keeps its earlier
                // value, which the snapshot task uses as a divisor for the average price.
                this.view.count = this.quote.getDetail().getFlags();
            }
            
            final SecurityInfoReport sr = SecurityInfoReport.getInstance();
            final StockField field = sr.findDetail(this.model.getQuote().getType());
            if (field != null) {
                ColligateOptionDetailRightView.DELAY_MS = field.scale;
            }
            final DecimalFormat format = SecurityInfoReport.formatFor(this.model.getQuote());
            // Both limits are raw values divided by the static divisor before formatting, while
            // the settlement below is shown without scaling, in white (-1).
            this.view.limitDownValue.setText(format.format(this.quote.getRate()
                    / ColligateOptionDetailRightView.DELAY_MS));
            this.view.dailyLimitValue.setText(format.format(this.quote.getMaxPrice()
                    / ColligateOptionDetailRightView.DELAY_MS));
            this.view.settlementValue.setText(String.valueOf(this.quote.getNetChange()));
            this.view.settlementValue.setTextColor(-1);
        }
    }
    
}
