/*
 * Plain field holder with no behaviour: the five text views and the buy and sell layouts start
 * null until the code that builds the row fills them, and the adapter reference is fixed at
 * construction.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the row views for OtcTransAdapter.
 */
final class ItemHolder {
    final com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcTransAdapter adapter;
    TextView typeText;
    TextView codeText;
    TextView radioText;
    TextView priceText;
    TextView amountText;

    ItemHolder(com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcTransAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout buyLayout;
    LinearLayout sellLayout;
}
