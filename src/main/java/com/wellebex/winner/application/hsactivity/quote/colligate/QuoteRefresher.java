/*
 * Runnable that fills the quote detail fields of a ColligateStockInfoView from one snapshot
 * packet. It acts only when the snapshot's select matches the stock's quote, and it combines the
 * snapshot with values the view already holds (rate, maxPrice, highValue, navValue, closeScaled,
 * lowOrOpenScaled) and with the stock's reference price. The view's preClose is overwritten from
 * the snapshot first, so the ratio and market value fields below are all derived from that one
 * value. When the bond-repo config flag is "1", it also switches between the stock and bond
 * parameter layouts and fills the bond fields.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.MainPushData;
import com.wellebex.protocol.packet.RealtimeDataV2Message;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

final class QuoteRefresher implements Runnable {
    final ColligateStockInfoView colligateView;
    final StockPosition stock;
    final SnapshotQuote stockData;

    QuoteRefresher(ColligateStockInfoView view, SnapshotQuote snapshotQuote, StockPosition stockPosition) {
        this.colligateView = view;
        this.stockData = snapshotQuote;
        this.stock = stockPosition;
    }

    @Override
    public final void run() {
        int index;
        if (this.stockData.select(this.stock.getQuote())) {
            // The formatter is chosen from the stock's quote, so the shown decimals follow that
            // security.
            DecimalFormat formatter = SecurityInfoReport.formatFor(this.stock.getQuote());
            this.colligateView.preClose = this.stockData.getHighPrice();
            float openPrice = this.stockData.getOpenPrice();
            // A zero or negative open price shows the no-data string; a positive one is colored by
            // comparing it with the reference price.
            if (openPrice > 0.0f) {
                this.colligateView.openPriceValue.setTextColor(ColorConst.compareColor(openPrice, this.stock.getReferencePrice()));
                this.colligateView.openPriceValue.setText(formatter.format((double) openPrice));
            } else {
                this.colligateView.openPriceValue.setText(this.colligateView.getContext().getResources().getString(R.string.no_data));
            }
            this.colligateView.preCloseValue.setText(this.stock.getPreviousCloseText());
            // Volume is divided by the quote's volume unit with integer division, so 12345 with a
            // unit of 100 gives 123; a result of 0 shows the no-data string.
            int volDecimals = QuoteMath.getVolumeUnit(this.stock.getQuote());
            long quoteVolume = this.stockData.getVolume() / volDecimals;
            if (quoteVolume > 0L) {
                this.colligateView.volumeValue.setText(StringUtils.formatNumber(String.valueOf(quoteVolume), 2));
            } else {
                this.colligateView.volumeValue.setText(this.colligateView.getContext().getResources().getString(R.string.no_data));
            }
            String turnOver = this.stockData.formatTurnoverRatio(this.colligateView.lowOrOpenScaled);
            this.colligateView.turnoverRateLabelValue.setText(turnOver);
            // A zero rate shows "--", so the division below never runs with a zero divisor;
            // otherwise preClose 12.0 with rate 0.5 gives 24.0.
            if (this.colligateView.rate != 0.0f) {
                float peRatio = this.colligateView.preClose / this.colligateView.rate;
                // For kind 4096 the result is scaled by highValue / 4, so highValue 2 halves it;
                // subtype 3, or a zero rate times highValue, forces -1 instead.
                if (this.stock.getQuote().getKind() == 4096) {
                    peRatio *= this.colligateView.highValue / 4.0f;
                    if (this.stock.getQuote().getSubType() == 3 || 0.0f == this.colligateView.rate * this.colligateView.highValue) {
                        peRatio = -1.0f;
                    }
                }
                this.colligateView.marketPeRatioValue.setText(this.colligateView.decimalFormat.format((double) peRatio));
            } else {
                this.colligateView.marketPeRatioValue.setText("--");
            }
            // A zero maxPrice shows "--"; otherwise the field shows preClose divided by maxPrice.
            if (this.colligateView.maxPrice != 0.0f) {
                this.colligateView.marketPbRatioValue.setText(this.colligateView.decimalFormat.format((double) (this.colligateView.preClose / this.colligateView.maxPrice)));
            } else {
                this.colligateView.marketPbRatioValue.setText("--");
            }
            this.colligateView.preClose = this.stockData.getHighPrice();
            this.colligateView.orderRateValue.setText(this.stockData.getNetFlowRatioText());
            this.colligateView.orderRateValue.setTextColor(ColorConst.profitColor(this.stockData));
            // index is reused as a lot-size divisor: it takes the snapshot's lot size when that is
            // above 1 and the security's kind is not 8192, and stays 1 otherwise.
            index = 1;
            if (this.stockData.getLotSize() > 1 && this.stockData.getCurrentSecurity().getKind() != 8192) {
                index = this.stockData.getLotSize();
            }
            // The queue volume is divided by that lot size before formatting, so 5000 with a lot
            // of 100 shows 50.
            this.colligateView.currentAmountValue.setText(StringUtils.formatNumber(SecurityInfoReport.formatFor(this.stockData.getCurrentSecurity()).format(this.stockData.getQueueVolume() / index), 2));
            this.colligateView.volumeRateValue.setText(this.stockData.formatPriceRatio(this.colligateView.preClose));
            this.colligateView.highestPriceValue.setText(this.stockData.getLastPriceText());
            // Colors change only when both prices are positive, so missing data keeps the color
            // the field already had.
            if (this.stockData.getLastPrice() > 0.0f && this.stock.getReferencePrice() > 0.0f) {
                this.colligateView.highestPriceValue.setTextColor(ColorConst.compareColor(this.stockData.getLastPrice(), this.stock.getReferencePrice()));
            }
            this.colligateView.lowestPriceValue.setText(this.stockData.getLowPriceText());
            if (this.stockData.getLowPrice() > 0.0f && this.stock.getReferencePrice() > 0.0f) {
                this.colligateView.lowestPriceValue.setTextColor(ColorConst.compareColor(this.stockData.getLowPrice(), this.stock.getReferencePrice()));
            }
            // Subtype 0 resets the divisor to 1, so the next two values are shown undivided for
            // those quotes.
            if (this.stock.getQuote().getSubType() == 0) {
                index = 1;
            }
            this.colligateView.outerplateValue.setText(StringUtils.formatNumber("" + (float) this.stockData.getQueueAmount() / index, 2));
            this.colligateView.outerplateValue.setTextColor(-898729);
            this.colligateView.traysValue.setText(StringUtils.formatNumber("" + (float) this.stockData.getQueueExtra() / index, 2));
            this.colligateView.traysValue.setTextColor(-16275622);
            this.colligateView.turnoverValue.setText(StringUtils.formatNumber(this.stockData.getChangeRatioText(), 2));
            // Funds show the trade count divided by 100 and then by navValue, falling back to
            // maxPrice when StringUtils.isInvalid rejects the result; bonds show the trade count
            // divided by 1000; other stocks show maxPrice only when it is nonzero.
            if (StringUtils.isFund(this.stock.getQuote())) {
                this.colligateView.stockJingZhiLabel.setText("\u51c0\u503c");
                float netvalue = this.stockData.getTradeCount() / 100 / this.colligateView.navValue;
                if (StringUtils.isInvalid(netvalue)) {
                    netvalue = this.colligateView.maxPrice;
                }
                this.colligateView.stockJingZhiValue.setText(this.colligateView.decimalFormat.format((double) netvalue));
            } else if (StringUtils.isBond(this.stock.getQuote())) {
                this.colligateView.stockJingZhiLabel.setText("\u5229\u606f");
                this.colligateView.stockJingZhiValue.setText(this.colligateView.decimalFormat.format((double) (this.stockData.getTradeCount() / 1000.0f)));
            } else if (this.colligateView.maxPrice != 0.0f) {
                this.colligateView.stockJingZhiValue.setText(this.colligateView.decimalFormat.format((double) this.colligateView.maxPrice));
            }
            // Each market value is preClose times a scaled share count and is written only when
            // that count is positive, so 1000 times 12.5 shows 12500.
            if (this.colligateView.closeScaled > 0.0f) {
                this.colligateView.zongShiZhiValue.setText(StringUtils.formatNumber(new StringBuilder(String.valueOf(this.colligateView.closeScaled * this.colligateView.preClose)).toString(), 2));
            }
            if (this.colligateView.lowOrOpenScaled > 0.0f) {
                this.colligateView.liuTongShiZhiValue.setText(StringUtils.formatNumber(new StringBuilder(String.valueOf(this.colligateView.lowOrOpenScaled * this.colligateView.preClose)).toString(), 2));
            }
            // The config string must equal "1" exactly; any other value, or none, skips the repo
            // and layout handling, and the view is still invalidated.
            boolean isShowRepo = "1".equals(AppContext.getInstance().getConfig().getString("is_show_bond_pledge_repo"));
            if (isShowRepo && StringUtils.isRepoStock(this.stock)) {
                ColligateStockInfoView.updatePurchasePrice(this.colligateView, this.stock);
            }
            if (isShowRepo) {
                // Bond stocks hide the stock layout and show the bond layout, where 8 is View.GONE
                // and 0 is View.VISIBLE.
                if (StringUtils.isBondStock(this.stock)) {
                    this.colligateView.stockParameterLayout.setVisibility(8);
                    this.colligateView.bondParameterLayout.setVisibility(0);
                    // A US-locale formatter with grouping off gives text that Float.parseFloat can
                    // read back under any device locale, rounded to at most six decimals.
                    DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    df.setMaximumFractionDigits(6);
                    df.setGroupingUsed(false);
                    long totalValue = StringUtils.isBondStock(this.stock) ? 100000 : 0;
                    if (totalValue == 0) {
                        this.colligateView.realtimeAverageRatioValue.setText("--");
                        this.colligateView.preCloseAverageRatioValue.setText("--");
                        this.colligateView.weightAverageRatioUdValue.setText("--");
                        this.colligateView.recentUdValue.setText("--");
                        return;
                    } else if ((this.stockData instanceof RealtimeDataV2Message) || (this.stockData instanceof MainPushData)) {
                        float buyTotalValue = this.stockData.getBuyOrderVolume();
                        float sellTotalValue = this.stockData.getSellOrderVolume();
                        // falls back to the reference price when no current price is known
                        float price = this.stock.getCurrentPrice() > 0.0f ? this.stock.getCurrentPrice() : this.stock.getReferencePrice();
                        // Each order volume is divided by 100000, rounded to six decimals and
                        // shown with five, so 250000 gives 2.50000.
                        this.colligateView.realtimeAverageRatioValue.setText(String.format("%.5f", new Object[]{Float.valueOf(Float.parseFloat(df.format((double) (buyTotalValue / ((float) totalValue)))))}));
                        this.colligateView.preCloseAverageRatioValue.setText(String.format("%.5f", new Object[]{Float.valueOf(Float.parseFloat(df.format((double) (sellTotalValue / ((float) totalValue)))))}));
                        // Buy 300000 and sell 100000 give round(2.0 times 100), which is 200.
                        this.colligateView.weightAverageRatioUdValue.setText(String.valueOf(Math.round((buyTotalValue - sellTotalValue) / totalValue * 100.0f)));
                        // A price of 100.25 against a reference of 100.00 gives round(25.0), which
                        // is 25.
                        this.colligateView.recentUdValue.setText(String.valueOf(Math.round((price - this.stock.getReferencePrice()) * 100.0f)));
                    }
                } else if (this.stock.getQuoteSymbol().startsWith("204")) {
                    this.colligateView.stockParameterLayout.setVisibility(8);
                    this.colligateView.bondParameterLayout.setVisibility(8);
                } else {
                    this.colligateView.stockParameterLayout.setVisibility(0);
                    this.colligateView.bondParameterLayout.setVisibility(8);
                }
            }
            // A single invalidate after every field is set lets one redraw show the whole update.
            this.colligateView.invalidate();
        }
    }
}
