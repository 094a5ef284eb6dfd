/*
 * Groups the text views of one lead-stock panel: title, price, change and volume views, plus five
 * up rows and five down rows. The constructor fills both arrays with empty row holders, so callers
 * only assign the views and never meet a null slot.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.widget.TextView;

final class LeadStockGroupHolder {
    TextView changeView;
    LeadStockRowHolder[] downRows;
    TextView priceView;
    TextView titleView;
    LeadStockRowHolder[] upRows;
    final ColligateStockInfoView view;
    TextView volumeView;

    public LeadStockGroupHolder(ColligateStockInfoView view) {
        this.view = view;
        this.upRows = new LeadStockRowHolder[5];
        this.downRows = new LeadStockRowHolder[5];
        for (int i = 0; i < 5; i++) {
            this.upRows[i] = new LeadStockRowHolder(this);
        }
        for (int i2 = 0; i2 < 5; i2++) {
            this.downRows[i2] = new LeadStockRowHolder(this);
        }
    }
}
