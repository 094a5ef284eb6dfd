/*
 * Caches a stock row's four text views. The adapter stores it as the row's tag so the row can be
 * reused without lookups.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.widget.TextView;

final class StockItemHolder {
    final MainQuoteExpandList expandList;
    TextView nameView;
    TextView codeView;
    TextView priceView;
    TextView percentView;

    StockItemHolder(MainQuoteExpandList list) {
        expandList = list;
    }
}
