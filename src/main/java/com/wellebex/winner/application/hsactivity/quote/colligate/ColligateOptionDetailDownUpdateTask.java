/*
 * Runnable that fills the option's lower detail view from a quote message's SecurityInfo detail
 * once selectByCode matches the view's own quote. Name, alias, flags, a scaled price, code and
 * serial go into the name, code, contract unit, price and start and end date labels. The price
 * divisor is the static DELAY_MS of ColligateOptionDetailDownView, refreshed here from the
 * StockField scale of the model's quote type.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import java.text.DecimalFormat;

import com.wellebex.packet.SecurityInfo;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.model.StockPosition;

final class ColligateOptionDetailDownUpdateTask implements Runnable {
    final ColligateOptionDetailDownView view;
    
    final QuoteMessage                  quote;
    
    final StockPosition                 model;
    
    ColligateOptionDetailDownUpdateTask(final ColligateOptionDetailDownView view,
                                        final QuoteMessage quote,
                                        final StockPosition model) {
        this.view = view;
        this.quote = quote;
        this.model = model;
    }
    
    @Override
    public final void run() {
        if (this.quote.selectByCode(this.view.quote.getQuote())) {
            final SecurityInfoReport sr = SecurityInfoReport.getInstance();
            final StockField field = sr.findDetail(this.model.getQuote().getType());
            if (field != null) {
                // DELAY_MS is static, so the new scale applies to every instance; when no field is
                // found the previous value is kept.
                ColligateOptionDetailDownView.DELAY_MS = field.scale;
            }
            
            final DecimalFormat format = SecurityInfoReport.formatFor(this.view.quote.getQuote());
            
            final SecurityInfo detail = this.quote.getDetail();
            this.view.nameValue.setText(detail.getName());
            // The plain text labels all get the same fixed color literal; only the price label
            // gets a computed color.
            this.view.nameValue.setTextColor(-859136);
            this.view.codeValue.setText(detail.getAlias());
            this.view.codeValue.setTextColor(-859136);
            this.view.contractUnitValue.setText(String.valueOf(detail.getFlags()));
            this.view.contractUnitValue.setTextColor(-859136);
            // The float cast makes the division fractional, so an index of 12345 with a scale of
            // 1000 formats as 12.345 under the quote's format.
            this.view.priceValue.setText(format.format((float) detail.getIndex()
                    / ColligateOptionDetailDownView.DELAY_MS));
            this.view.priceValue.setTextColor(ColorConst.compareColor(detail.getIndex(),
                                                                      this.quote.getTurnoverRate()));
            this.view.startDateValue.setText(String.valueOf(detail.getCode()));
            this.view.startDateValue.setTextColor(-859136);
            this.view.endDateValue.setText(String.valueOf(detail.getSerial()));
            this.view.endDateValue.setTextColor(-859136);
        }
    }
    
}
