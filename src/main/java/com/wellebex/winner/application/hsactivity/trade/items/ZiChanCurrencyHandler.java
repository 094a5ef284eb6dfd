/*
 * Parses a status 405 asset balance reply into the owner's accountInfo and fills labels with one
 * money type per row. With at least one row, it makes the total area clickable, starts at page 0
 * and shows that currency. With exactly one row, the page indicator is hidden.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;
import android.view.View;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.helper.ResponseHandler;

final class ZiChanCurrencyHandler extends ResponseHandler {

    final TradeZiChanView owner;

    ZiChanCurrencyHandler(final TradeZiChanView ownerView) {
        this.owner = ownerView;
    }

    @Override
    public final void onFinished() {
        // do nothing
    }

    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage protocolMsg = (ProtocolMessage) msg.obj;
        int serverCode = protocolMsg.getStatus();
        byte[] bytes = protocolMsg.getPayload();

        // Any other status, or a null payload, leaves the previous accountInfo and labels
        // unchanged.
        if (bytes != null && 405 == serverCode) {
            this.owner.accountInfo = new AssetBalance(bytes);
            int rowCount = this.owner.accountInfo.getRowCount();
            this.owner.labels = new String[rowCount];

            for (int i = 0; i < rowCount; i++) {
                this.owner.accountInfo.setRowIndex(i);
                this.owner.labels[i] = this.owner.accountInfo.getMoneyType();
            }

            if (rowCount > 0) {
                this.owner.totalLayout.setClickable(true);
                this.owner.pageIndex = 0;
                // For example, rows with types "0" and "1" give labels {"0","1"}, and page 0 shows
                // "0" first.
                TradeZiChanView.showMoneyType(this.owner, this.owner.labels[this.owner.pageIndex]);
            }

            if (this.owner.labels.length == 1) {
                this.owner.pointIndicator.setVisibility(View.GONE);
            }
        }
    }
}
