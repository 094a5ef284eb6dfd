/*
 * Handles replies to the company-action screen's requests. A declaration reply shows the returned
 * entrust number in a dialog. A list reply is posted to the UI thread, which refills the table.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request3.HkszEntrustRequest;
import com.wellebex.winner.helper.ResponseHandler;

final class CompanyActionResponseHandler extends ResponseHandler
{
  final SHCompanyActionDeclarationActivity activity;

  CompanyActionResponseHandler(SHCompanyActionDeclarationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Message msg)
  {
    // The button is enabled again before the status is checked, so even a reply that matches
    // neither branch unlocks a further submit.
    this.activity.declarationButton.setEnabled(true);
    ProtocolMessage message = (ProtocolMessage)msg.obj;
    if (9993 == message.getStatus())
    {
      HkszEntrustRequest hkszEntrustRequest = new HkszEntrustRequest(message.getPayload());
      this.activity.showAlertDialog("提示", "申报成功,请求号为:" + hkszEntrustRequest.getEntrustNo(), new CompanyActionDismissListener(this), false);
    }
    else
    {
      if (124 != message.getStatus())
        return;
      new QueryResult(message.getPayload());
      // The list update is posted to the UI thread because it changes adapter and view state.
      this.activity.runOnUiThread(new UpdateListRunnable(this.activity, message));
    }
  }

  @Override
  public final void onFinished()
  {
    this.activity.declarationButton.setEnabled(true);
  }
}
