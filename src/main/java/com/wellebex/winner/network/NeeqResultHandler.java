/*
 * Push handler that NetworkManager.registerCallback installs on the shared trade connection. When
 * a pushed message has status 202 and its payload type matches NeeqMarket.ENUM_NEEQ_FC, it sends
 * the initial MarkerLoader request with the stored handler; every other message is ignored.
 */
package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.NeeqMarket;
import com.wellebex.packet.request.TypedTextPacket;

/**
 * 查询结果处理。
 * 
 */
final class NeeqResultHandler extends MessageHandler {

    /** 回调handler */
    final Handler handler;

    NeeqResultHandler(Handler h) {
        super();

        this.handler = h;
    }

    @Override
    public final void handleMessage(ProtocolMessage messageData) {
        if (messageData.getStatus() == 202) {
            TypedTextPacket typedPacket = new TypedTextPacket(messageData.getPayload());
            if (typedPacket.getType() == NeeqMarket.ENUM_NEEQ_FC.getValue()) {
                TradeRequests.sendInitialRequest(handler);
            }
        }
    }
}
