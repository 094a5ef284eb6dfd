/*
 * Runnable that redraws a head view from one snapshot. It refreshes the price views, updates the
 * detail views with the given format, and writes open, high and low prices with their colors into
 * the static sharedModel on ColligateHeadView before invalidating. The model's scale, offset and
 * spacing slots take the open, high and low prices, and its width, height and padding slots take
 * the matching colors. Because sharedModel is static, every ColligateHeadView shares these values.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import java.text.DecimalFormat;

import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

final class ColligateHeadUpdateTask implements Runnable {
    final ColligateHeadView  headView;
    
    final SnapshotQuote snapshot;
    
    final DecimalFormat format;
    
    final StockPosition stock;
    
    ColligateHeadUpdateTask(final ColligateHeadView headView,
                            final SnapshotQuote snapshot,
                            final DecimalFormat format,
                            final StockPosition stock) {
        this.headView = headView;
        this.snapshot = snapshot;
        this.format = format;
        this.stock = stock;
    }
    
    @Override
    public final void run() {
        // Price and detail views are refreshed before the shared model is written, and invalidate
        // at the end requests a redraw once all values are in place.
        ColligateHeadView.refreshPriceViews(this.headView, this.headView.stock);
        this.headView.updateDetailViews(this.snapshot, this.format);
        // The open price is stored even when it is zero or negative; only its color depends on the
        // check below, so a non-positive open leaves the width slot with its previous color.
        ColligateHeadView.sharedModel.setScale(this.snapshot.getOpenPrice());//设置开盘价
        if (this.snapshot.getOpenPrice() > 0.0f
                && stock.getReferencePrice() > 0) {
            // An empty quote kind compares against the stock's base price; any other kind compares
            // against its reference price.
            if (StringUtils.isEmpty(this.headView.stock.getQuoteKind())) {
                ColligateHeadView.sharedModel.setWidth(ColorConst.compareColor(this.snapshot.getOpenPrice(),
                                                                                        this.headView.stock.getBasePrice()));
            } else {
                ColligateHeadView.sharedModel.setWidth(ColorConst.compareColor(this.snapshot.getOpenPrice(),
                                                                                        this.headView.stock.getReferencePrice()));
            }
        }
        
        // Index stocks get only the open price; their high and low slots and colors are left
        // untouched.
        if (!StringUtils.isIndexStock(this.headView.stock.getQuote())) {
            ColligateHeadView.sharedModel.setOffset(this.snapshot.getHighPrice());//设置最高价
            if (this.snapshot.getHighPrice() > 0.0f
                    && headView.stock.getReferencePrice() > 0) {
                if (StringUtils.isEmpty(this.headView.stock.getQuoteKind())) {
                    ColligateHeadView.sharedModel.setHeight(ColorConst.compareColor(this.snapshot.getHighPrice(),
                                                                                            this.headView.stock.getBasePrice()));
                } else {
                    ColligateHeadView.sharedModel.setHeight(ColorConst.compareColor(this.snapshot.getHighPrice(),
                                                                                            this.headView.stock.getReferencePrice()));
                }
            } else {
                // When the high or the reference price is not positive, the height color is still
                // computed against the reference price regardless of quote kind, so for non-index
                // stocks the height slot is written on every run.
                ColligateHeadView.sharedModel.setHeight(ColorConst.compareColor(this.snapshot.getHighPrice(),
                                                                                        headView.stock.getReferencePrice()));
            }
            ColligateHeadView.sharedModel.setSpacing(this.snapshot.getLowPrice());//设置最低价
            // Unlike the high price, a non-positive low or reference price leaves the padding slot
            // with its previous color.
            if (this.snapshot.getLowPrice() > 0.0f
                    && headView.stock.getReferencePrice() > 0) {
                if (StringUtils.isEmpty(this.headView.stock.getQuoteKind())) {
                    ColligateHeadView.sharedModel.setPadding(ColorConst.compareColor(this.snapshot.getLowPrice(),
                                                                                           this.headView.stock.getBasePrice()));
                } else {
                    ColligateHeadView.sharedModel.setPadding(ColorConst.compareColor(this.snapshot.getLowPrice(),
                                                                                           this.headView.stock.getReferencePrice()));
                }
            }
        }
        
        this.headView.invalidate();
    }
}
