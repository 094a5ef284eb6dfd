/*
 * Handles the reply to an agreement-sign request. It closes the progress dialog and acts only on
 * one status code. On success it reports the result, disables the submit button, marks the status
 * text as signed and turns signing off through the activity's static disableSigning.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.message.ClientRightsResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class AgreementSignHandler extends ResponseHandler {
  final FundEtcContractAgreementSignActivity owner;
  
  AgreementSignHandler(FundEtcContractAgreementSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onFinished() {
    this.owner.dismissProgressDialog();
  }
  
  @Override
  public final void onSuccess(Message message) {
    this.owner.dismissProgressDialog();
    ProtocolMessage response = (ProtocolMessage)message.obj;
    byte[] payload = response.getPayload();
    if (response.getStatus() == 207) {
      ClientRightsResponse rightsResponse = new ClientRightsResponse(payload);
      // Any error number other than exactly "0" is a failure and leaves the screen unchanged apart
      // from the message.
      if (!"0".equals(rightsResponse.getErrorNo())) {
        StringUtils.showMessage(this.owner, "签署失败,错误信息：" + rightsResponse.getErrorInfo());
        return;
      }
      StringUtils.showMessage(this.owner, "签署成功");
      this.owner.submitButton.setEnabled(false);
      this.owner.statusText.setText("已签署");
      FundEtcContractAgreementSignActivity.disableSigning();
      // This runs only for the htzq app type and when the launching intent set the finish extra to
      // true. A missing extra counts as false.
      if (("htzq".equals(AppContext.getInstance().getAppType())) && (this.owner.getIntent().getBooleanExtra("finish", false))) {
        String rights = (String)AppContext.getInstance().getQuoteStore().getCurrentSession().getExtraInfo().get("client_rights");
        StringBuilder builder = new StringBuilder(rights);
        // Appends "e" to the session's client_rights string, e.g. "ab" becomes "abe", before the
        // activity closes.
        AppContext.getInstance().getQuoteStore().getCurrentSession().getExtraInfo().put("client_rights", builder.append("e").toString());
        this.owner.finish();
      }
    }
  }
}
