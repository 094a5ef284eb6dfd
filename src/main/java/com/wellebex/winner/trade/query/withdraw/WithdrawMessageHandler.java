/*
 * Response callback shared by the withdraw page's query and withdraw calls. On success it casts
 * the message object to ProtocolMessage and hands it to the page's handleResult; finishing does
 * nothing.
 */
package com.wellebex.winner.trade.query.withdraw;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class WithdrawMessageHandler extends ResponseHandler {
    final TradeWithdrawPage owner;

    WithdrawMessageHandler(TradeWithdrawPage page) {
        owner = page;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message msg) {
        final ProtocolMessage messaage = (ProtocolMessage) msg.obj;
        owner.handleResult(messaage);
    }
}
