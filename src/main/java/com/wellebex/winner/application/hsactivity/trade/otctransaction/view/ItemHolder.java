package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the row views for OtcTransAdapter. The byte marker is ignored and only lets the package
 * build an instance through the private constructor.
 */
final class ItemHolder {
    final com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcTransAdapter adapter;
    TextView typeText;
    TextView codeText;
    TextView radioText;
    TextView priceText;
    TextView amountText;

    private ItemHolder(com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcTransAdapter adapter) {
        this.adapter = adapter;
    }

    ItemHolder(com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcTransAdapter adapter, byte marker) {
        this(adapter);
    }

    LinearLayout buyLayout;
    LinearLayout sellLayout;
}
