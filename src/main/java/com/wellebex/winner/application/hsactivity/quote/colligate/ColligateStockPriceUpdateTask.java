package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

/**
 * Writes the A and B values and percentages only when their ratios are positive, F and C only when
 * theirs are non-zero. The A and B values are ratio times the previous close.
 */
final class ColligateStockPriceUpdateTask implements Runnable {
    final ColligateStockInfoView   view;
    final StockPosition         model;
    
    ColligateStockPriceUpdateTask(final ColligateStockInfoView view, final StockPosition model) {
        this.view = view;
        this.model = model;
    }
    
    @Override
    public final void run() {
        if (this.view.ratioA > 0.0f) {
            this.view.valueAView.setText(StringUtils.formatDecimal(""
                    + (this.view.ratioA * this.view.preClose), 2));
            
            this.view.percentAView.setText(StringUtils.formatDecimal(SecurityInfoReport.INT_FORMAT.format(this.view.ratioA), 2));
        }
        if (this.view.ratioB > 0.0f) {
            this.view.percentBView.setText(StringUtils.formatDecimal(SecurityInfoReport.INT_FORMAT.format(this.view.ratioB), 2));
            this.view.valueBView.setText(StringUtils.formatDecimal(""
                    + (this.view.ratioB * this.view.preClose), 2));
        }
        if (!StringUtils.isEmpty(this.model.getQuote()) && this.view.ratioF != 0.0f) {
            this.view.percentFView.setText(this.view.formatter.format(this.view.ratioF));
        }
        
        if (this.view.ratioC != 0.0f) {
            this.view.percentCView.setText(this.view.formatter.format(this.view.ratioC));
        }
        this.view.highestPriceValue.setText(this.view.highestPriceText);
        this.view.lowestPriceValue.setText(this.view.lowestPriceText);
    }
}
