/*
 * Handles server replies for the account-open screen. It closes the progress dialog, then branches
 * on the reply's status code. One code gives a table that is checked for an account already open,
 * one fills the form from stored customer info, and two others report how the open request went.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.api.comm.net.packet.biz.common.CustomerInfoRequest;
import com.wellebex.trade.request.ClientInfoRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class AccountOpenHandler extends ResponseHandler {
  final FundEtcContractAccountOpenActivity owner;
  
  AccountOpenHandler(FundEtcContractAccountOpenActivity activity) {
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
    int status = response.getStatus();
    if (status == 7414) {
      QueryResult result = new QueryResult(payload);
      for (int i = 0; i < result.getRowCount(); i++) {
        result.setIndex(i);
        // Rows are matched on fund_company against the activity's static marketCode. Only the
        // first match raises the dialog, and zero rows show nothing.
        if (FundEtcContractAccountOpenActivity.marketCode.equals(result.getString("fund_company"))) {
          new AlertDialog.Builder(this.owner).setTitle("账户已开").setMessage("沪市TA账号已开").setPositiveButton("确定", new AccountOpenDisableListener(this)).create().show();
          return;
        }
      }
      return;
    }
    if (415 == status) {
      this.owner.stockAccountInfo = new CustomerInfoRequest(payload);
      this.owner.mobileEdit.setText(this.owner.stockAccountInfo.getMobiletelephone());
      String idKind = this.owner.stockAccountInfo.getIdKind();
      // The loop has no break on a match, so if codeChars repeats a value, the later index stays
      // selected. Without a match, the spinner is left as it was.
      for (int i = 0; i < FundEtcContractAccountOpenActivity.codeChars.length; i++) {
        if (FundEtcContractAccountOpenActivity.codeChars[i].equals(idKind)) {
          this.owner.cardTypeSpinner.setSelection(i);
        }
      }
      this.owner.cardNoEdit.setText(this.owner.stockAccountInfo.getIdNo());
    } else if (7421 == status || 7418 == status) {
      ClientInfoRequest request = new ClientInfoRequest(payload);
      // Exactly "0" means success. Any other error number, null included, shows the failure text
      // with the server's error info.
      if (!"0".equals(request.getErrorNo())) {
        StringUtils.showMessage(this.owner, "开户失败,错误信息：" + request.getErrorInfo());
      } else {
        new AlertDialog.Builder(this.owner).setTitle("开户请求").setMessage("开户请求发送成功").setPositiveButton("确定", new AccountOpenFinishListener(this)).create().show();
      }
    }
  }
}
