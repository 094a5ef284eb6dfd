/*
 * Caches the five text views of one filled sector row, stored as the row's tag so BlockListAdapter
 * can skip repeated findViewById calls.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.widget.TextView;

final class BlockItemHolder {
    TextView leadNameView;
    TextView leadPercentView;
    TextView leadValueView;
    TextView nameView;
    TextView percentView;
    final ColligateStockInfoView view;

    BlockItemHolder(ColligateStockInfoView view) {
        this.view = view;
    }
}
