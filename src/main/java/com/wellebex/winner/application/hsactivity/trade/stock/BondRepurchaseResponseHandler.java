package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.ResponseHandler;

/**
 * Routes network replies for the bond repurchase screen. The query reply gets its own path, and
 * every other reply goes to handleResponse.
 */
final class BondRepurchaseResponseHandler extends ResponseHandler
{
  final BondRepurchaseActivity activity;

  BondRepurchaseResponseHandler(BondRepurchaseActivity paramBondRepurchaseActivity)
  {
    this.activity = paramBondRepurchaseActivity;
  }

  @Override
  protected final void handleError(ProtocolMessage paramProtocolMessage)
  {
    // Status 301 is ignored here, so there is no error toast and onFinished is not called.
    if (paramProtocolMessage.getStatus() != 301)
    {
      new ResponsePacket(paramProtocolMessage.getPayload()).getErrorInfo();
      paramProtocolMessage.getPayloadText();
      this.activity.showMessage(paramProtocolMessage.getRequestId());
      onFinished();
    }
  }

  @Override
  public final void onFinished()
  {
    if (this.activity.isProgressDialogShowing())
      this.activity.dismissProgressDialog();
    // The follow-up step runs only once no request is still pending.
    if (!this.activity.isOkButtonEnabled())
      this.activity.setProgressVisible(true);
  }

  @Override
  public final void onSuccess(Message paramMessage)
  {
    ProtocolMessage localProtocolMessage = (ProtocolMessage)paramMessage.obj;
    // A null payload still ends the wait, so the progress dialog gets dismissed.
    if (localProtocolMessage == null)
    {
      onFinished();
    }
    else if (localProtocolMessage.getPriority() != 0)
    {
      handleError(localProtocolMessage);
    }
    else if (localProtocolMessage.getStatus() == this.activity.entrustFunctionId)
    {
      this.activity.setProgressVisible(true);
      this.activity.onEntrustResult(localProtocolMessage);
    }
    else
    {
      this.activity.handleResponse(localProtocolMessage);
    }
  }
}
