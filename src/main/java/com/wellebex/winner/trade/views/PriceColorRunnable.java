/*
 * Shows two price values on the owner view, each coloured to show whether it is present. For each
 * value, empty or null text shows "--", with the value and its label in the divider colour.
 * Otherwise the value takes the up or down stock colour and its label the main text colour.
 */
package com.wellebex.winner.trade.views;

import android.text.TextUtils;

import com.wellebex.winner.trades.R;

final class PriceColorRunnable implements Runnable {
    final HsTradeNormalEntrustView owner;
    final String priceText;
    final String changeText;

    PriceColorRunnable(HsTradeNormalEntrustView entrustView, String priceUp,
            String agentBuy) {
        super();
        owner = entrustView;
        priceText = priceUp;
        changeText = agentBuy;
    }

    @Override
    public final void run() {
        // priceText feeds priceUp in the up colour, e.g. "10.50" is shown in stock_up_color.
        if (TextUtils.isEmpty(priceText)) {
            owner.priceUp.setText("--");
            owner.priceUp.setTextColor(owner.getResources().getColor(
                    R.color.divider_line_color));
            owner.priceUpLabel.setTextColor(owner.getResources().getColor(
                    R.color.divider_line_color));
        } else {
            owner.priceUp.setText(priceText);
            owner.priceUp.setTextColor(owner.getResources().getColor(
                    R.color.stock_up_color));
            owner.priceUpLabel.setTextColor(owner.getResources().getColor(
                    R.color.main_textcolor));
        }

        // changeText feeds priceLow in the down colour. Both halves always run, so one value can
        // show "--" while the other shows a number.
        if (TextUtils.isEmpty(changeText)) {
            owner.priceLow.setText("--");
            owner.priceLow.setTextColor(owner.getResources().getColor(
                    R.color.divider_line_color));
            owner.priceLowLabel.setTextColor(owner.getResources().getColor(
                    R.color.divider_line_color));
        } else {
            owner.priceLow.setText(changeText);
            owner.priceLow.setTextColor(owner.getResources().getColor(
                    R.color.stock_down_color));
            owner.priceLowLabel.setTextColor(owner.getResources().getColor(
                    R.color.main_textcolor));
        }
    }
}
