/*
 * Runnable posted to the UI thread by ContractActivity.onPush that, when the packet selects the
 * activity's contract, copies the pushed new price into the contract model and clears its percent
 * text.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import com.wellebex.protocol.packet.MainPushDataBase;

final class ContractDataUpdater implements Runnable {
    final ContractActivity activity;
    final MainPushDataBase data;

    ContractDataUpdater(ContractActivity activity, MainPushDataBase data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        if (this.data.select(this.activity.contractModel.getQuote())) {
            this.activity.contractModel.setCurrentPrice(this.data.getNewPrice());
            this.activity.contractModel.setPercentText(null);
        }
    }
}
