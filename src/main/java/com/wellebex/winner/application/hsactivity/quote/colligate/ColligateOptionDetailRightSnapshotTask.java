/*
 * Runnable that fills the option's right-hand total money, total volume, average price and
 * previous settlement labels when the snapshot is non-null and selects the model's quote. The
 * average price depends on the view's count field, which ColligateOptionDetailRightUpdateTask sets
 * from the quote detail, so the result depends on which of the two tasks ran last.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import java.text.DecimalFormat;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

final class ColligateOptionDetailRightSnapshotTask implements Runnable {
    final ColligateOptionDetailRightView view;
    
    final SnapshotQuote                  snapshot;
    
    final StockPosition                 model;
    
    ColligateOptionDetailRightSnapshotTask(final ColligateOptionDetailRightView view,
                                           final SnapshotQuote snapshot,
                                           final StockPosition model) {
        this.view = view;
        this.snapshot = snapshot;
        this.model = model;
    }
    
    @Override
    public final void run() {
        if (snapshot != null && this.snapshot.select(this.model.getQuote())) {
            DecimalFormat format = SecurityInfoReport.formatFor(this.model.getQuote());
            
            view.totalMoneyValue.setText(
                    StringUtils.formatDecimal(snapshot.getChangeRatioText(), 2));
            view.totalMoneyValue.setTextColor(-859136);
            
            view.zongShouValue.setText(StringUtils.formatDecimal(snapshot.getVolumeText(), 2));
            view.zongShouValue.setTextColor(-859136);
            
            int decimalPlace = snapshot.getDecimalPlaces();
            
            // The average price is change ratio / volume / decimal places, then divided by count
            // when count is nonzero: 500000 / 1000 / 100 = 5, and with a count of 10 it becomes
            // 0.5.
            float averagePrice = snapshot.getChangeRatio() / snapshot.getVolume() / decimalPlace;
            if (view.count != 0) {
                averagePrice = averagePrice / view.count;
            }
            
            // A zero volume yields Infinity or NaN in float arithmetic rather than an exception,
            // and this check routes it to the white placeholder.
            if (StringUtils.isInvalidPrice(averagePrice) || snapshot.getVolume() <= 0) {
                view.averagePriceValue.setText("--");
                view.averagePriceValue.setTextColor(0xffffffff);
            } else {
                view.averagePriceValue.setText(format.format(averagePrice));
                view.averagePriceValue.setTextColor(ColorConst.compareColor(averagePrice,
                                                                            model.getBasePrice()));
            }
            view.prevSettlementValue.setText(String.valueOf(this.snapshot.getAvgOrderSize()));
            // -1 is the same ARGB value as 0xffffffff, that is, opaque white.
            view.prevSettlementValue.setTextColor(-1);
        }
    }
}
