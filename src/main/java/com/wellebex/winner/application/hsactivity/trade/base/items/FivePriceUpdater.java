/*
 * Refreshes a five-level price panel for one stock position from a market snapshot by writing
 * straight into FivePriceInfoView's text fields. It selects the stock's quote and picks a number
 * format from the security's decimal count. It then writes ten prices and colours them against a
 * reference close, updates the limit-price labels, and writes the volumes scaled by lot size. Zero
 * prices and non-positive raw volumes show as "--". If the snapshot does not hold the stock's
 * quote, run returns before touching the view.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.winner.helper.NumberFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.text.DecimalFormat;

final class FivePriceUpdater implements Runnable
{
    final FivePriceInfoView view;
    final SnapshotQuote quote;
    final StockPosition stock;

    FivePriceUpdater(FivePriceInfoView infoView, SnapshotQuote snapshot, StockPosition position)
    {
        view = infoView;
        quote = snapshot;
        stock = position;
    }

    @Override
    public final void run()
    {
        // select must succeed before any getter is read. When the stock is not in this snapshot,
        // the panel keeps whatever it showed before.
        if (quote.select(stock.getQuote()) == false) return;
        int decimalsOf = SecurityInfoReport.decimalsOf(stock.getQuote());
        // Two decimals is the default, so any decimal count outside 0 to 4 also lands on this
        // format. Example: a decimal count of 3 formats 12.5f as "12.500".
        DecimalFormat doubleFormat = new DecimalFormat("0.00");
        if (decimalsOf == 2)
        {
            doubleFormat = new DecimalFormat("0.00");
        }
        else if (decimalsOf == 3)
        {
            doubleFormat = new DecimalFormat("0.000");
        }
        else if (decimalsOf == 0)
        {
            doubleFormat = new DecimalFormat("0");
        }
        else if (decimalsOf == 1)
        {
            doubleFormat = new DecimalFormat("0.0");
        }
        else if (decimalsOf == 4)
        {
            doubleFormat = new DecimalFormat("0.0000");
        }
        // Resets all ten price cells first, so a cell shows "--" unless a non-zero price is
        // written below.
        view.buy1PriceTv.setText("--");
        view.buy2PriceTv.setText("--");
        view.buy3PriceTv.setText("--");
        view.buy4PriceTv.setText("--");
        view.buy5PriceTv.setText("--");
        view.sell1PriceTv.setText("--");
        view.sell2PriceTv.setText("--");
        view.sell3PriceTv.setText("--");
        view.sell4PriceTv.setText("--");
        view.sell5PriceTv.setText("--");
        // The buy cells are fed, in order, from pre-close, bid1, ask1, bid2 and ask2. The sell
        // cells are fed from average price, bid3, ask3, bid4 and ask4. Keep each array index and
        // its cell number in step when changing either side.
        float[] rPrices = new float[5];
        quote.select(stock.getQuote());
        rPrices[0] = quote.getPreClose();
        rPrices[1] = quote.getBid1Price();
        rPrices[2] = quote.getAsk1Price();
        rPrices[3] = quote.getBid2Price();
        rPrices[4] = quote.getAsk2Price();
        float[] sellPrices = new float[5];
        sellPrices[0] = quote.getAveragePrice();
        sellPrices[1] = quote.getBid3Price();
        sellPrices[2] = quote.getAsk3Price();
        sellPrices[3] = quote.getBid4Price();
        sellPrices[4] = quote.getAsk4Price();
        // This is the reference price for colouring: the previous-close text, replaced by the
        // base-price text when StringUtils.isSpecialKind accepts the quote kind.
        String lastClose = stock.getPreviousCloseText();
        if (StringUtils.isSpecialKind(stock.getQuoteKind())) lastClose = stock.getBasePriceText();
        // A price of exactly 0f counts as absent and keeps "--".
        if (rPrices[0] != 0f) view.buy1PriceTv.setText(doubleFormat.format(rPrices[0]));
        else view.buy1PriceTv.setText("--");
        if (rPrices[1] != 0f) view.buy2PriceTv.setText(doubleFormat.format(rPrices[1]));
        else view.buy2PriceTv.setText("--");
        if (rPrices[2] != 0f) view.buy3PriceTv.setText(doubleFormat.format(rPrices[2]));
        else view.buy3PriceTv.setText("--");
        if (rPrices[3] != 0f) view.buy4PriceTv.setText(doubleFormat.format(rPrices[3]));
        else view.buy4PriceTv.setText("--");
        if (rPrices[4] != 0f) view.buy5PriceTv.setText(doubleFormat.format(rPrices[4]));
        else view.buy5PriceTv.setText("--");
        if (sellPrices[0] != 0f) view.sell1PriceTv.setText(doubleFormat.format(sellPrices[0]));
        else view.sell1PriceTv.setText("--");
        if (sellPrices[1] != 0f) view.sell2PriceTv.setText(doubleFormat.format(sellPrices[1]));
        else view.sell2PriceTv.setText("--");
        if (sellPrices[2] != 0f) view.sell3PriceTv.setText(doubleFormat.format(sellPrices[2]));
        else view.sell3PriceTv.setText("--");
        if (sellPrices[3] != 0f) view.sell4PriceTv.setText(doubleFormat.format(sellPrices[3]));
        else view.sell4PriceTv.setText("--");
        if (sellPrices[4] != 0f) view.sell5PriceTv.setText(doubleFormat.format(sellPrices[4]));
        else view.sell5PriceTv.setText("--");
        // Colours are set only when a reference text exists, and that text must parse as a float.
        // With no reference, every cell keeps its current colour.
        if (lastClose != null) {
            float preclose = Float.valueOf(lastClose);
            // A present price is coloured by FivePriceInfoView.getPriceColor from the price and
            // the reference close. An absent price gets the fixed colour value.
            if (rPrices[0] != 0f) view.buy1PriceTv.setTextColor(FivePriceInfoView.getPriceColor(rPrices[0], preclose));
            else view.buy1PriceTv.setTextColor(-12237499);
            if (rPrices[1] != 0f) view.buy2PriceTv.setTextColor(FivePriceInfoView.getPriceColor(rPrices[1], preclose));
            else view.buy2PriceTv.setTextColor(-12237499);
            if (rPrices[2] != 0f) view.buy3PriceTv.setTextColor(FivePriceInfoView.getPriceColor(rPrices[2], preclose));
            else view.buy3PriceTv.setTextColor(-12237499);
            if (rPrices[3] != 0f) view.buy4PriceTv.setTextColor(FivePriceInfoView.getPriceColor(rPrices[3], preclose));
            else view.buy4PriceTv.setTextColor(-12237499);
            if (rPrices[4] != 0f) view.buy5PriceTv.setTextColor(FivePriceInfoView.getPriceColor(rPrices[4], preclose));
            else view.buy5PriceTv.setTextColor(-12237499);
            if (sellPrices[0] != 0f) view.sell1PriceTv.setTextColor(FivePriceInfoView.getPriceColor(sellPrices[0], preclose));
            else view.sell1PriceTv.setTextColor(-12237499);
            if (sellPrices[1] != 0f) view.sell2PriceTv.setTextColor(FivePriceInfoView.getPriceColor(sellPrices[1], preclose));
            else view.sell2PriceTv.setTextColor(-12237499);
            if (sellPrices[2] != 0f) view.sell3PriceTv.setTextColor(FivePriceInfoView.getPriceColor(sellPrices[2], preclose));
            else view.sell3PriceTv.setTextColor(-12237499);
            if (sellPrices[3] != 0f) view.sell4PriceTv.setTextColor(FivePriceInfoView.getPriceColor(sellPrices[3], preclose));
            else view.sell4PriceTv.setTextColor(-12237499);
            if (sellPrices[4] != 0f) view.sell5PriceTv.setTextColor(FivePriceInfoView.getPriceColor(sellPrices[4], preclose));
            else view.sell5PriceTv.setTextColor(-12237499);
        }

        // Quote kind 9729 always takes its limit labels from the high-price text and the
        // previous-close text. Other kinds fill the labels from the sell-order volume and
        // buy-order rate only while both labels still read "--" and both raw values are non-zero.
        // Once those labels are set, this branch no longer overwrites them.
        if (stock.getQuoteKind() == 9729)
        {
            view.setLimitText(quote.getHighPriceText(), stock.getPreviousCloseText());
        }
        else if (view.upperPriceTv.getText().toString().equals("--") && view.lowerPriceTv.getText().toString().equals("--"))
        {
            if (quote.getSellOrderVolume() != 0 && quote.getBuyOrderRate() != 0)
            {
                view.setLimitText(quote.getSellOrderVolumeText(), quote.getBuyOrderRateText());
            }
        }

        long[] buyVolumes = new long[5];
        quote.select(stock.getQuote());
        // unit stays 1 unless StringUtils.hasLotSize accepts the quote kind. Example: with a lot
        // size of 100, a raw volume of 30 is shown as the formatted 3000.
        int unit = 1;
        if (StringUtils.hasLotSize(stock.getQuoteKind())) {
            unit = quote.getLotSize();
        }
        buyVolumes[0] = (quote.getVolumePerLot()) * unit;
        buyVolumes[1] = (quote.getBid1Volume()) * unit;
        buyVolumes[2] = (quote.getAsk1Volume()) * unit;
        buyVolumes[3] = (quote.getBid2Volume()) * unit;
        buyVolumes[4] = (quote.getAsk2Volume()) * unit;
        long[] sellVolumes = new long[5];
        sellVolumes[0] = quote.getAmountPerLot() * unit;
        sellVolumes[1] = quote.getBid3Volume() * unit;
        sellVolumes[2] = quote.getAsk3Volume() * unit;
        sellVolumes[3] = quote.getBid4Volume() * unit;
        sellVolumes[4] = quote.getAsk4Volume() * unit;
        // Holds the formatted text of the cell just written and is reused for each cell.
        String fs = "";
        // The test uses the unscaled getter, so a zero or negative raw value shows "--" whatever
        // the unit is.
        if (quote.getVolumePerLot() > 0) {
            fs = NumberFormatter.formatLongAmount(buyVolumes[0]);
            view.buy1AmountTv.setText(fs);
        } else {
            view.buy1AmountTv.setText("--");
        }
        if (quote.getAmountPerLot() > 0) {
            fs = NumberFormatter.formatLongAmount(sellVolumes[0]);
            view.sell1AmountTv.setText(fs);
        } else {
            view.sell1AmountTv.setText("--");
        }
        // For index and fund codes only the first buy and sell amount cells are updated. Their
        // other eight amount cells keep their existing text.
        if (!StringUtils.isIndexCode(stock.getQuote()) && !StringUtils.isFundCode(stock.getQuote()))
        {
            if (quote.getBid1Volume() > 0) {
                fs = NumberFormatter.formatLongAmount(buyVolumes[1]);
                view.buy2AmountTv.setText(fs);
            } else {
                view.buy2AmountTv.setText("--");
            }
            if (quote.getAsk1Volume() > 0) {
                fs = NumberFormatter.formatLongAmount(buyVolumes[2]);
                view.buy3AmountTv.setText(fs);
            } else {
                view.buy3AmountTv.setText("--");
            }
            if (quote.getBid2Volume() > 0) {
                fs = NumberFormatter.formatLongAmount(buyVolumes[3]);
                view.buy4AmountTv.setText(fs);
            } else {
                view.buy4AmountTv.setText("--");
            }
            if (quote.getAsk2Volume() > 0) {
                fs = NumberFormatter.formatLongAmount(buyVolumes[4]);
                view.buy5AmountTv.setText(fs);
            } else {
                view.buy5AmountTv.setText("--");
            }
            if (quote.getBid3Volume() > 0) {
                fs = NumberFormatter.formatLongAmount(sellVolumes[1]);
                view.sell2AmountTv.setText(fs);
            } else {
                view.sell2AmountTv.setText("--");
            }
            if (quote.getAsk3Volume() > 0) {
                fs = NumberFormatter.formatLongAmount(sellVolumes[2]);
                view.sell3AmountTv.setText(fs);
            } else {
                view.sell3AmountTv.setText("--");
            }
            if (quote.getBid4Volume() > 0) {
                fs = NumberFormatter.formatLongAmount(sellVolumes[3]);
                view.sell4AmountTv.setText(fs);
            } else {
                view.sell4AmountTv.setText("--");
            }
            if (quote.getAsk4Volume() > 0) {
                fs = NumberFormatter.formatLongAmount(sellVolumes[4]);
                view.sell5AmountTv.setText(fs);
            } else {
                view.sell5AmountTv.setText("--");
            }
        }
    }
}
