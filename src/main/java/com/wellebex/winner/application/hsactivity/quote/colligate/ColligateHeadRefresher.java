/*
 * Runnable that fills the vcmCasLayout panel of a ColligateHeadView from the turnoverQuote record
 * for the head's current stock. With no turnover data it hides the panel. Otherwise it shows the
 * panel and, when a record exists for the stock, writes the reference, upper and lower limit
 * prices, IEP, IEV and an imbalance text built from quantity and direction.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.helper.StringUtils;

final class ColligateHeadRefresher implements Runnable {
    final ColligateHeadView head;

    ColligateHeadRefresher(ColligateHeadView head) {
        this.head = head;
    }

    @Override
    public final void run() {
        // A null or empty turnoverQuote hides the layout; 8 and 0 are View.GONE and View.VISIBLE.
        if (this.head.turnoverQuote == null || this.head.turnoverQuote.size2() <= 0) {
            this.head.vcmCasLayout.setVisibility(8);
            return;
        }
        this.head.vcmCasLayout.setVisibility(0);
        // A missing record leaves the layout visible with whatever text its views already held.
        if (this.head.turnoverQuote.getRecord(this.head.stock.getQuote()) != null) {
            // Prices arrive as integers scaled by 1000, e.g. 12345 becomes 12.345; IEV and the
            // imbalance quantity are used unscaled.
            double referencePrice = ((double) this.head.turnoverQuote.getRecord(this.head.stock.getQuote()).getReferencePrice()) / 1000.0d;
            double upLimitPrice = ((double) this.head.turnoverQuote.getRecord(this.head.stock.getQuote()).getUpperLimit()) / 1000.0d;
            double downLimitPrice = ((double) this.head.turnoverQuote.getRecord(this.head.stock.getQuote()).getLowerLimit()) / 1000.0d;
            double iep = ((double) this.head.turnoverQuote.getRecord(this.head.stock.getQuote()).getIep()) / 1000.0d;
            double iev = (double) this.head.turnoverQuote.getRecord(this.head.stock.getQuote()).getIev();
            long quantity = this.head.turnoverQuote.getRecord(this.head.stock.getQuote()).getImbalanceQuantity();
            // The direction code is turned into a one-character string so it can be compared with
            // the letters below.
            String side = String.valueOf((char) this.head.turnoverQuote.getRecord(this.head.stock.getQuote()).getImbalanceDirection());
            this.head.referencePriceView.setText(StringUtils.formatDecimal(3, String.valueOf(referencePrice)));
            this.head.upLimitPriceView.setText(StringUtils.formatDecimal(3, String.valueOf(upLimitPrice)));
            this.head.downLimitPriceView.setText(StringUtils.formatDecimal(3, String.valueOf(downLimitPrice)));
            this.head.iepLabelView.setText("IEP:");
            this.head.iepValueView.setText(StringUtils.formatDecimal(3, String.valueOf(iep)));
            this.head.ievLabelView.setText("IEV:");
            this.head.ievValueView.setText(StringUtils.formatDecimal(0, String.valueOf(iev)));
            // A zero quantity or blank direction shows "--"; N shows the equal text; B and S put
            // the buy or sell text before the quantity; any other code leaves the previous text in
            // place.
            if (quantity == 0 || " ".equals(side)) {
                this.head.balanceValueView.setText("--");
            } else if ("N".equals(side)) {
                this.head.balanceValueView.setText("相等");
            } else if ("B".equals(side)) {
                this.head.balanceValueView.setText("买" + quantity);
            } else if ("S".equals(side)) {
                this.head.balanceValueView.setText("卖 " + quantity);
            }
        }
    }
}
