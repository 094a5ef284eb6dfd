/*
 * Routes network replies for EntrustActivity. onSuccess sends a null message to onFinished, a
 * non-zero priority to handleError, and a status equal to the activity's entrustFunctionId to
 * onEntrustResult after showing progress. Everything else goes to handleResponse. handleError
 * shows the error and then runs onFinished, which closes any visible progress dialog and, while
 * the OK button is disabled, posts EntrustRefreshRunnable to the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class EntrustResponseHandler extends ResponseHandler
{
  final EntrustActivity activity;

  EntrustResponseHandler(EntrustActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final void handleError(ProtocolMessage message)
  {
    new ResponsePacket(message.getPayload()).getErrorInfo();
    message.getPayloadText();
    // Status 7766 shows the error text as a toast; any other status shows it through the
    // activity's message display.
    if (message.getStatus() == 7766)
      StringUtils.showToast(message.getErrorInfo());
    else
      this.activity.showMessage(message.getErrorInfo());
    onFinished();
  }

  @Override
  public final void onFinished()
  {
    if (this.activity.isProgressDialogShowing())
      this.activity.dismissProgressDialog();
    if (!this.activity.isOkButtonEnabled())
      this.activity.runOnUiThread(new EntrustRefreshRunnable(this));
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
