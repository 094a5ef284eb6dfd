/*
 * Runnable that binds a fund detail response into the entrust view through
 * FundFixedInvestEntrustView.bindFundInfo, holding both objects until it runs.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import com.wellebex.entrust.FundDetailRequest;

final class RefreshRunnable implements Runnable {
    final FundDetailRequest response;
    final FundFixedInvestEntrustView entrustView;

    RefreshRunnable(FundFixedInvestEntrustView entrustView, FundDetailRequest response) {
        this.entrustView = entrustView;
        this.response = response;
    }


    @Override
    public final void run() {
        FundFixedInvestEntrustView.bindFundInfo(entrustView, response);
    }
}
