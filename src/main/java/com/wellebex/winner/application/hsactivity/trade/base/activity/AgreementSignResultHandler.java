package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.ResponseHandler;

final class AgreementSignResultHandler extends ResponseHandler
{
  final StockDelistingAgreementSignActivity activity;

  AgreementSignResultHandler(StockDelistingAgreementSignActivity paramStockDelistingAgreementSignActivity)
  {
    this.activity = paramStockDelistingAgreementSignActivity;
  }

  @Override
  public final void onFinished()
  {
    // Guarded, since onFinished can run after onSuccess already closed the dialog.
    if (this.activity.isProgressDialogShowing())
      this.activity.dismissProgressDialog();
  }

  @Override
  public final void onSuccess(Message paramMessage)
  {
    this.activity.dismissProgressDialog();
    ProtocolMessage localProtocolMessage = (ProtocolMessage)paramMessage.obj;
    // A null message just ends the flow; a nonzero priority is treated as an error.
    if (localProtocolMessage == null)
      onFinished();
    else if (localProtocolMessage.getPriority() != 0)
      handleError(localProtocolMessage);
    else
      this.activity.handleResponse(localProtocolMessage);
  }

  @Override
  protected final void handleError(ProtocolMessage paramProtocolMessage)
  {
    new ResponsePacket(paramProtocolMessage.getPayload()).getErrorInfo();
    paramProtocolMessage.getReturnCode();
    // Status 7766 shows the request id as a toast; other errors show the request id text as
    // given, and only when it is not null.
    if (paramProtocolMessage.getStatus() == 7766)
    {
      StringUtils.showToast(paramProtocolMessage.getRequestId());
    }
    else
    {
      StockDelistingAgreementSignActivity localActivity = this.activity;
      String str = paramProtocolMessage.getRequestId();
      if (str != null)
        StringUtils.showMessage(localActivity, str);
    }
    // Always ends with onFinished, whichever branch was taken.
    onFinished();
  }
}
