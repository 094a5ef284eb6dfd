/*
 * Runnable that copies numbers already held by the stock info view into its labels. closeScaled
 * and lowOrOpenScaled each fill one label as a count and one as that count times preClose. rate
 * and maxPrice are formatted with the view's decimalFormat, and highText and lowText are copied as
 * they are.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

final class ColligateStockPriceUpdateTask implements Runnable {
    final ColligateStockInfoView   view;
    final StockPosition         model;
    
    ColligateStockPriceUpdateTask(final ColligateStockInfoView view, final StockPosition model) {
        this.view = view;
        this.model = model;
    }
    
    @Override
    public final void run() {
        // A non-positive scaled value leaves both of its labels with their previous text.
        if (this.view.closeScaled > 0.0f) {
            this.view.zongShiZhiValue.setText(StringUtils.formatDecimal(""
                    + (this.view.closeScaled * this.view.preClose), 2));
            
            this.view.zongGuBenValue.setText(StringUtils.formatDecimal(SecurityInfoReport.INT_FORMAT.format(this.view.closeScaled), 2));
        }
        if (this.view.lowOrOpenScaled > 0.0f) {
            this.view.liuTongValue.setText(StringUtils.formatDecimal(SecurityInfoReport.INT_FORMAT.format(this.view.lowOrOpenScaled), 2));
            this.view.liuTongShiZhiValue.setText(StringUtils.formatDecimal(""
                    + (this.view.lowOrOpenScaled * this.view.preClose), 2));
        }
        // A zero rate or maxPrice also leaves the old text in place, and the rate additionally
        // needs a non-empty quote.
        if (!StringUtils.isEmpty(this.model.getQuote()) && this.view.rate != 0.0f) {
            this.view.stockShouYiValue.setText(this.view.decimalFormat.format(this.view.rate));
        }
        
        if (this.view.maxPrice != 0.0f) {
            this.view.stockJingZhiValue.setText(this.view.decimalFormat.format(this.view.maxPrice));
        }
        this.view.highestPriceValue.setText(this.view.highText);
        this.view.lowestPriceValue.setText(this.view.lowText);
    }
}
