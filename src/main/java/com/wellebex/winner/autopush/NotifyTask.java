/*
 * Decodes one pushed message on the push executor and hands the result to every current
 * subscriber. The message status picks the packet class; any other status decodes to nothing and
 * no subscriber is called. The work runs while holding the monitor of the object in
 * PushManager.busy.
 */
package com.wellebex.winner.autopush;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.FiveLevelQuoteMessage;
import com.wellebex.protocol.packet.MainPushData;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.MainPushPacket;
import com.wellebex.protocol.packet.OptionPushPacket;

final class NotifyTask implements Runnable {
    /**
     * Must be set before run; the no-argument constructor leaves it null, and run would then throw
     * NullPointerException.
     */
    ProtocolMessage message;

    public NotifyTask(ProtocolMessage protocolMessage) {
        this.message = protocolMessage;
    }

    public NotifyTask() {
    }

    @Override
    public final void run() {
        MainPushDataBase mainPushDataBase = null;
        int status = this.message.getStatus();
        synchronized (PushManager.busy) {
            // Pushes arriving while subscriptions are being changed are dropped
            if (!PushManager.busy.booleanValue()) {
                if (status == 101) {
                    mainPushDataBase = new MainPushDataBase(this.message.getPayload());
                } else if (status == 203) {
                    mainPushDataBase = new MainPushPacket(this.message.getPayload());
                } else if (status == 204) {
                    mainPushDataBase = new OptionPushPacket(this.message.getPayload());
                } else if (status == 205) {
                    mainPushDataBase = new FiveLevelQuoteMessage(this.message.getPayload());
                } else if (status == 107) {
                    mainPushDataBase = new MainPushData(this.message.getPayload());
                }
                // Every subscriber gets every packet whatever its codes; filtering is left to
                // onPush.
                for (PushSubscriber pushSubscriber : PushManager.codesBySubscriber.keySet()) {
                    if (mainPushDataBase != null) {
                        pushSubscriber.onPush(mainPushDataBase);
                    }
                }
            }
        }
    }
}
