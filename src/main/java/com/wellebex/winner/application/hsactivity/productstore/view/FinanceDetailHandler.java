/*
 * Response handler for the finance detail view. It unwraps the ProtocolMessage from the Message,
 * and only when the status is 721002 does it wrap the payload in a ResponsePacket for showDetail.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.os.Message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class FinanceDetailHandler extends ResponseHandler
{
  final FinanceDetailView view;

  FinanceDetailHandler(FinanceDetailView view)
  {
    this.view = view;
  }

  public final void onSuccess(Message message) {
    ProtocolMessage response = (ProtocolMessage)message.obj;
    // A response with any other status is dropped.
    if (response.getStatus() == 721002) {
      this.view.showDetail(new ResponsePacket(response.getPayload()));
    }
  }

  public final void onFinished()
  {
  }
}
