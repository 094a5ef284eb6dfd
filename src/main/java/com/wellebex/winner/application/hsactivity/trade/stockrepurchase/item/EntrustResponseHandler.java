/*
 * Receives replies to the requests that DelayedSubmitHandler sends. For status 7790, it stores the
 * entrust_amount field in amountMap under currentPosition on success, or an empty string on error.
 * It then redraws the list so getView shows the value.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.os.Message;

import com.wellebex.client.core.net.packet.trade.repurchase.EntrustAmountRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class EntrustResponseHandler extends ResponseHandler {
    final FinanceEditItemAdapter owner;

    EntrustResponseHandler(FinanceEditItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Message message) {
        if (message != null && message.obj != null && (message.obj instanceof ProtocolMessage)) {
            ProtocolMessage protocolMessage = (ProtocolMessage) ProtocolMessage.class.cast(message.obj);
            // A reply with any other status, or a message whose obj is not a ProtocolMessage,
            // changes nothing.
            switch (protocolMessage.getStatus()) {
                case 7790:
                    // The payload is read by wrapping it in a new EntrustAmountRequest and taking
                    // its entrust_amount field.
                    this.owner.amountMap.put(Integer.valueOf(this.owner.currentPosition), new EntrustAmountRequest(protocolMessage.getPayload()).getFieldValue("entrust_amount"));
                    this.owner.notifyDataSetChanged();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onFinished() {
    }

    @Override
    protected final void handleError(ProtocolMessage protocolMessage) {
        if (protocolMessage.getStatus() == 7790) {
            // An empty value is stored rather than removed, so getView shows only the 股 suffix for
            // that row.
            this.owner.amountMap.put(Integer.valueOf(this.owner.currentPosition), "");
            this.owner.notifyDataSetChanged();
        }
    }
}
