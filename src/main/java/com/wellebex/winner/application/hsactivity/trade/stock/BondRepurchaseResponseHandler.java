/*
 * Routes network replies for a BondRepurchaseActivity. onSuccess takes the ProtocolMessage from
 * the Android Message and calls onFinished when it is null. Replies with nonzero priority go to
 * handleError, replies whose status equals the activity's entrustFunctionId go to onEntrustResult,
 * and all others go to handleResponse. onFinished closes a showing progress dialog and calls
 * setProgressVisible(true) while the OK button is disabled.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.ResponseHandler;

final class BondRepurchaseResponseHandler extends ResponseHandler
{
  final BondRepurchaseActivity activity;

  BondRepurchaseResponseHandler(BondRepurchaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final void handleError(ProtocolMessage message)
  {
    // Status 301 errors are passed over with no message and no onFinished, so the progress dialog
    // stays as it is.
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
