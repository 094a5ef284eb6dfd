/*
 * Runnable that fills an index's lower detail panel from a snapshot, but only when the snapshot's
 * select call finds the model's quote; otherwise every label keeps its old text. It sets the open
 * price and previous close, a volume scaled down by the quote's decimals, the change ratio and
 * change percent, and high and low prices colored against the reference price. It then sets the
 * swing and the rise, fall and unchanged counts, and invalidates the view.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import java.text.DecimalFormat;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

final class ColligateIndexDetailUpdateTask implements Runnable {
    final ColligateIndexDetailDownView    view;
    final SnapshotQuote snapshot;
    final StockPosition      model;
    
    ColligateIndexDetailUpdateTask(final ColligateIndexDetailDownView view,
                                   final SnapshotQuote snapshot,
                                   final StockPosition model) {
        this.view = view;
        this.snapshot = snapshot;
        this.model = model;
    }
    
    @Override
    public final void run() {
        if (this.snapshot.select(this.model.getQuote())) {
            
            final DecimalFormat format = SecurityInfoReport.formatFor(this.model.getQuote());
            
            final float openPrice = snapshot.getOpenPrice();
            // A non-positive open shows the no_data string instead of a number and leaves the text
            // color unchanged.
            if (openPrice > 0.0f) { // 开盘价
                this.view.openPriceView.setTextColor(ColorConst.compareColor(openPrice,
                                                                    this.model.getReferencePrice()));
                this.view.openPriceView.setText(format.format(openPrice));
            } else {
                this.view.openPriceView.setText(this.view.getContext()
                    .getResources()
                    .getString(R.string.no_data));
            }
            
            this.view.preCloseView.setText(this.model.getPreCloseText()); // 昨收价
            
            final int decimalPlace = SecurityInfoReport.decimalsOf(this.model.getQuote());
            // Integer division truncates: a raw volume of 250000 with decimalsOf returning 100
            // gives 2500, and anything below the divisor becomes 0 and is shown as no_data.
            final long volume = this.snapshot.getVolume() / decimalPlace;
            
            if (volume > 0) { // 成交量
                this.view.volumeView.setText(StringUtils.formatDecimal(String.valueOf(volume), 2));
            } else {
                this.view.volumeView.setText(this.view.getContext()
                    .getResources()
                    .getString(R.string.no_data));
            }
            
            final float changeRatio = this.snapshot.getChangeRatio();
            // There is no zero check here, so a zero ratio is still formatted rather than replaced
            // by no_data.
            this.view.amountView.setText(StringUtils.formatDecimal(String.valueOf(changeRatio), 2));
            
            final String changePercent = this.model.getChangePercentText(); // 涨跌幅
            // Change percent is colored by comparing the model's current price with its reference
            // price.
            final int basicColor = ColorConst.compareColor(this.model.getCurrentPrice(),
                                                           this.model.getReferencePrice());
            this.view.changeView.setText(changePercent);
            this.view.changeView.setTextColor(basicColor);
            
            final float highPrice = this.snapshot.getHighPrice();
            
            final float lowPrice = this.snapshot.getLowPrice();
            
            this.view.highestPriceView.setText(this.snapshot.getLastPriceText());
            // Colors are applied only when both prices are positive; otherwise the label keeps its
            // previous color.
            if (highPrice > 0.0f && this.model.getReferencePrice() > 0) {
                this.view.highestPriceView.setTextColor(ColorConst.compareColor(highPrice,
                                                                        this.model.getReferencePrice()));
            }
            
            this.view.lowestPriceView.setText(this.snapshot.getLowPriceText());
            if (lowPrice > 0.0f && this.model.getReferencePrice() > 0) {
                this.view.lowestPriceView.setTextColor(ColorConst.compareColor(lowPrice,
                                                                       this.model.getReferencePrice()));
            }
            
            // Swing is (high - low) / reference * 100, so a high of 10.5, a low of 9.5 and a
            // reference of 10 give 10 formatted with a percent sign. If high is below low or low
            // is not positive, the label keeps its old text.
            if (highPrice >= lowPrice && lowPrice > 0.0f) {
                
                final float changePercentValue = (highPrice - lowPrice)
                        / this.model.getReferencePrice() * 100;
                
                this.view.swingView.setText(format.format(changePercentValue) + "%");
            }
            
            final int riseCount = this.snapshot.getBidCount();
            final int fallCount = this.snapshot.getAskCount();
            // The unchanged count is tick count minus rises and falls, for example 3000 - 1200 -
            // 1500 = 300. If that goes negative the depth count is used instead, and a result that
            // is still negative is clamped to 0.
            int settleCount = this.snapshot.getTickCount() - riseCount - fallCount;
            if (settleCount < 0) {
                settleCount = this.snapshot.getDepthCount() - riseCount - fallCount;
                if (settleCount < 0) {
                    settleCount = 0;
                }
            }
            // 上涨家数、下跌家数、平价家数
            if (riseCount > 0 || fallCount > 0 || settleCount > 0) {
                // All three counts are written only if at least one is positive; when all are zero
                // the previous counts stay.
                this.view.riseCountView.setText(String.valueOf(riseCount));
                this.view.fallCountView.setText(String.valueOf(fallCount));
                this.view.settleCountView.setText(String.valueOf(settleCount));
            }
            this.view.invalidate();
        }
        
    }
    
}
