/*
 * Handles replies for the stock main screen. For status 28544 it parses the payload and either
 * grants the priority right or shows the no-permission dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;

final class StockMainHandler extends Handler {
   final NeeqStockMainActivity activity;

   StockMainHandler(NeeqStockMainActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(Message msg) {
      ProtocolMessage message = (ProtocolMessage)msg.obj;
      // msg.obj must be a ProtocolMessage, or the cast throws. Messages with any other status are
      // ignored.
      if(message.getStatus() == 28544) {
         ResponsePacket packet = new ResponsePacket(message.getPayload());
         // Any enable_flags value other than "1" shows the no-permission dialog. Here
         // hasPriorityRight is only ever set to true, never reset.
         if(!packet.getString("enable_flags").equals("1")) {
            this.activity.showNoPermissionDialog();
         } else {
            this.activity.hasPriorityRight = true;
         }
      }

   }
}
