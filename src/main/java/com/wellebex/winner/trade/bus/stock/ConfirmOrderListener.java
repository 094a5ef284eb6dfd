/*
 * Dialog button handler that passes a stored server response to the page's confirmOrder,
 * dismissing the dialog first. The page and response are fixed at construction, and the done flag
 * lets the confirmation happen only once.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

import com.wellebex.net.packet.ResponsePacket;

/**
 * User confirm click listener for trade confirmation - implements DialogInterface.OnClickListener
 */
final class ConfirmOrderListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;
    final ResponsePacket response;
    private boolean done; // whether already confirmed

    ConfirmOrderListener(AbstractTradeStockEntrustPage page, ResponsePacket response) {
        this.page = page;
        this.response = response;
        this.done = false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A second click, such as a double tap before the dialog closes, returns here, so
        // confirmOrder runs at most once per listener instance.
        if (this.done) // already processed?
            return;
        this.done = true;
        dialog.dismiss();
        page.confirmOrder(response);
    }
}
