package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class OtcTransResultRunnable implements Runnable {
    final OtcTransQueryHandler handler;
    final ProtocolMessage result;

    OtcTransResultRunnable(OtcTransQueryHandler handler, ProtocolMessage protocolMessage) {
        this.handler = handler;
        this.result = protocolMessage;
    }

    @Override
    public final void run() {
        // Runs on the UI thread; the message may be null, and showProductMessage has to cope
        // with that.
        this.handler.otcTransActivity.showProductMessage(this.result);
    }
}
