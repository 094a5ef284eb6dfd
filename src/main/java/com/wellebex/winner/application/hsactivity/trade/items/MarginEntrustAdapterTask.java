/*
 * Runnable that puts the contract adapter on the contract spinner and restores the last chosen
 * contract. It then attaches MarginEntrustSelectListener, passing along the response packet so
 * that later selections can read that row's fields.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.net.packet.ResponsePacket;

final class MarginEntrustAdapterTask implements Runnable {
    final TradeMarginEntrustView view;
    final ResponsePacket result;

    MarginEntrustAdapterTask(TradeMarginEntrustView tradeMarginEntrustView, ResponsePacket responsePacket) {
        this.view = tradeMarginEntrustView;
        this.result = responsePacket;
    }

    @Override
    public final void run() {
        int index;
        this.view.contractNoSpinner.setAdapter(this.view.contractAdapter);
        // selectedContract holds the serial number stored by the select listener. Its position is
        // looked up again because the adapter's contents may have changed since the choice was
        // made.
        if (this.view.selectedContract != null) {
            index = this.view.contractAdapter.getPosition(this.view.selectedContract);
            // A negative index means the contract is no longer listed, so the spinner keeps its
            // default selection.
            if (index >= 0) {
                this.view.contractNoSpinner.setSelection(index);
            }
        }
        this.view.contractNoSpinner.setOnItemSelectedListener(new MarginEntrustSelectListener(this));
    }
}
