/*
 * Caches the four text views of one index cell. StockIndexAdapter and UpdateQuoteTask can then
 * rebind a cell through its tag without searching for views again.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.widget.TextView;

final class IndexViewHolder {
    TextView nameText;
    TextView priceText;
    TextView changeText;
    TextView changePercentText;
    final MyStockView stockView;

    IndexViewHolder(MyStockView stockView) {
        this.stockView = stockView;
    }
}
