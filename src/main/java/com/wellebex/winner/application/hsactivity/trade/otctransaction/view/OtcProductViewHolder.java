/*
 * Caches the views of one OTC product list item. OtcProductAdapter.getView fills it once when the
 * row is inflated and reads it back from the view's tag on reuse.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.widget.ImageView;
import android.widget.TextView;

final class OtcProductViewHolder {
    TextView codeView;
    final OtcProductAdapter adapter;
    ImageView tradeIcon;
    TextView tradeText;
    TextView percentView;
    TextView moneyView;
    TextView nameView;
    TextView remainView;
    TextView startTimeView;
    TextView endTimeView;

    OtcProductViewHolder(final OtcProductAdapter adapter) {
        this.adapter = adapter;
    }
}
