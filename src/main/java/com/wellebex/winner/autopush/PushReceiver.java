/*
 * Receives pushed protocol messages and queues each one as a NotifyTask on PushManager's executor;
 * once the executor is shut down, messages are dropped.
 */
package com.wellebex.winner.autopush;

import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class PushReceiver extends MessageHandler {
    PushReceiver() {
    }

    @Override
    public final void handleMessage(ProtocolMessage protocolMessage) {
        if (!PushManager.executor.isShutdown()) {
            PushManager.executor.execute(new NotifyTask(protocolMessage));
        }
    }
}
