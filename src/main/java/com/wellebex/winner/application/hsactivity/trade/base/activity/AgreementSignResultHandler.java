/*
 * Handles the response to a request sent from StockDelistingAgreementSignActivity. It closes the
 * progress dialog and passes a message with priority 0 to the activity's handleResponse. Any other
 * priority goes to handleError, which shows the error text and then calls onFinished.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.ResponseHandler;

final class AgreementSignResultHandler extends ResponseHandler
{
  final StockDelistingAgreementSignActivity activity;

  AgreementSignResultHandler(StockDelistingAgreementSignActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFinished()
  {
    // The isProgressDialogShowing guard lets onFinished run safely after onSuccess has already
    // dismissed the dialog.
    if (this.activity.isProgressDialogShowing())
      this.activity.dismissProgressDialog();
  }

  @Override
  public final void onSuccess(Message msg)
  {
    this.activity.dismissProgressDialog();
    ProtocolMessage message = (ProtocolMessage)msg.obj;
    // A null message object is treated as finished, with nothing shown.
    if (message == null)
      onFinished();
    else if (message.getPriority() != 0)
      handleError(message);
    else
      this.activity.handleResponse(message);
  }

  @Override
  protected final void handleError(ProtocolMessage message)
  {
    new ResponsePacket(message.getPayload()).getErrorInfo();
    message.getReturnCode();
    // Status 7766 shows the request id as a toast; other errors show the request id text as
    // given, and only when it is not null.
    if (message.getStatus() == 7766)
    {
      StringUtils.showToast(message.getErrorInfo());
    }
    else
    {
      String errorInfo = message.getErrorInfo();
      if (errorInfo != null)
        StringUtils.showMessage(this.activity, errorInfo);
    }
    // onFinished runs after both the toast branch and the dialog branch, and closes the progress
    // dialog if it is still shown.
    onFinished();
  }
}
