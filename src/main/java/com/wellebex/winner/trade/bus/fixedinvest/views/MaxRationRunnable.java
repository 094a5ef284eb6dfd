/*
 * Fills the view's upper-limit field with the maximum amount. It takes the hosting activity's
 * "max_ration_balance" intent extra when the view's source is "1-21-54-2", and enableBalance
 * otherwise.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import com.wellebex.winner.trade.bus.fixedinvest.activity.FundFixedUnInvestSettingActivity;

final class MaxRationRunnable implements Runnable {
    final FundFixedInvestEntrustView entrustView;

    MaxRationRunnable(FundFixedInvestEntrustView entrustView) {
        this.entrustView = entrustView;
    }


    @Override
    public final void run() {
        if (entrustView.source != null && entrustView.source.equals("1-21-54-2")) {
            // For that source the view's context must be a FundFixedUnInvestSettingActivity; any
            // other context fails the cast.
            entrustView.upLimitPriceEdit.setText(((FundFixedUnInvestSettingActivity) (entrustView.getContext())).getIntent().getStringExtra("max_ration_balance"));
        } else {
            entrustView.upLimitPriceEdit.setText(entrustView.enableBalance);
        }
    }
}
