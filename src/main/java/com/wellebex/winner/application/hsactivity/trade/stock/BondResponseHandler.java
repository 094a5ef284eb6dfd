/*
 * Dispatches network replies for a BondActivity. A null message only runs onFinished. Nonzero
 * priority goes to handleError, a status equal to entrustFunctionId goes to onEntrustResult after
 * setProgressVisible(true), and anything else goes to handleResponse. onFinished closes a showing
 * progress dialog and restores progress visibility when the OK button is disabled.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.ResponseHandler;

final class BondResponseHandler extends ResponseHandler
{
  final BondActivity activity;

  BondResponseHandler(BondActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final void handleError(ProtocolMessage message)
  {
    // A status of 301 is skipped entirely: no message is shown and onFinished is not called.
    if (message.getStatus() != 301)
    {
      new ResponsePacket(message.getPayload()).getErrorInfo();
      message.getPayloadText();
      this.activity.showMessage(message.getErrorInfo());
      onFinished();
    }
  }

  @Override
  public final void onFinished()
  {
    if (this.activity.isProgressDialogShowing())
      this.activity.dismissProgressDialog();
    if (!this.activity.isOkButtonEnabled())
      this.activity.setProgressVisible(true);
  }

  @Override
  public final void onSuccess(Message msg)
  {
    ProtocolMessage message = (ProtocolMessage)msg.obj;
    if (message == null)
    {
      onFinished();
    }
    else if (message.getPriority() != 0)
    {
      handleError(message);
    }
    else if (message.getStatus() == this.activity.entrustFunctionId)
    {
      this.activity.setProgressVisible(true);
      this.activity.onEntrustResult(message);
    }
    else
    {
      this.activity.handleResponse(message);
    }
  }
}
