/*
 * Runnable that carries one reply, made of its function number, protocol packet and raw bytes.
 * When run, it hands the reply to the owning handler's activity. The function number decides which
 * activity method receives it.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class PacketDispatchTask implements Runnable {
   final int command;
   final byte[] data;
   final EntrustResultHandler handler;
   final ProtocolMessage packet;

   PacketDispatchTask(EntrustResultHandler handler, int command, ProtocolMessage packet, byte[] data) {
      this.handler = handler;
      this.command = command;
      this.packet = packet;
      this.data = data;
   }

   public final void run() {
      // Function 387 is handed over as the whole packet, every other reply as raw bytes
      if (this.command == 387) {
         this.handler.activity.onEntrustError(this.packet);
      } else {
         this.handler.activity.handleResponse(this.command, this.data);
      }

   }
}
