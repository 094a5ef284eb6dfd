package com.wellebex.winner.application.hsactivity.productstore.view;

import android.os.Message;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

/**
 * Routes the finance detail response to the binder. Only status 721002 is handled.
 */
final class FinanceDetailHandler extends ResponseHandler
{
  final FinanceDetailView view;

  FinanceDetailHandler(FinanceDetailView paramFinanceDetailView)
  {
    this.view = paramFinanceDetailView;
  }

  public final void onSuccess(Message paramMessage) {
    ProtocolMessage localProtocolMessage = (ProtocolMessage)paramMessage.obj;
    int i = localProtocolMessage.getStatus();
    int j = 721002;
    // Any other status is dropped without notice, so the screen keeps whatever it was showing
    // before.
    if (i == j) {
      byte[] arrayOfByte = localProtocolMessage.getPayload();
      ResponsePacket localResponsePacket = new ResponsePacket(arrayOfByte);
      this.view.showDetail(localResponsePacket);
    }
  }

  /**
   * Nothing needs doing when the request finishes.
   */
  public final void onFinished()
  {
  }
}
