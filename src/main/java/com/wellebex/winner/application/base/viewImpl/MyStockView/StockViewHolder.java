/*
 * Per-row cache of the views in one stock list row. Its package-visible fields are assigned by the
 * code that builds the row, and the instance then lives as that row's tag. Only owner is fixed at
 * construction.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one stock row, kept as the row's tag. The "large" views are the copies shown in the
 * swiped-open part of the row; amountText and statusText are its buy and sell buttons.
 */
final class StockViewHolder {
    View itemView;
    TextView nameText;
    TextView largeNameText;
    TextView codeText;
    TextView changeText;
    TextView turnoverText;
    TextView rateText;
    TextView highText;
    FrameLayout badgeFrame;
    TextView marketTag;
    TextView largeMarketTag;
    TextView secondMarketTag;
    TextView largeSecondMarketTag;
    TextView creditTag;
    TextView largeCreditTag;
    View divider;
    TextView amountText;
    TextView statusText;
    ImageView arrowIcon;
    ImageView menuIcon;
    /**
     * Set only in the constructor; every other field stays null until the row-building code
     * assigns it.
     */
    final MyStockPage owner;

    StockViewHolder(MyStockPage owner) {
        this.owner = owner;
    }
}
