/*
 * Handles replies for the reserve-cash screen, closing the progress dialog and branching on two
 * status codes. One carries the current reserve settings and fills the amount and time fields. The
 * other confirms a new setting, then clears the amount and reloads the reserve info.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.message.FundExpiryRequest;
import com.wellebex.trade.message.FundModifyRequest;
import com.wellebex.winner.helper.ResponseHandler;

final class ReserveCashHandler extends ResponseHandler {
  final FundEtcContractReserveCashActivity owner;
  
  ReserveCashHandler(FundEtcContractReserveCashActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onFinished() {
    this.owner.dismissProgressDialog();
  }
  
  @Override
  public final void onSuccess(Message message) {
    ProtocolMessage response = (ProtocolMessage)message.obj;
    int status = response.getStatus();
    byte[] payload = response.getPayload();
    this.owner.dismissProgressDialog();
    if (status == 28504) {
      FundModifyRequest query = new FundModifyRequest(payload);
      if (query.getResponseData() != null) {
        for (int i = 0; i < query.getRowCount(); i++) {
          query.setIndex(i);
          // The first row whose flag is "0" fills the fields and ends the scan. With no such row,
          // or no response data, the fields stay unchanged.
          if (query.getString("flag").equals("0")) {
            this.owner.currentMoneyEdit.setText(query.getReserveBalance());
            // Begin and end times are joined with four spaces.
            this.owner.timeEdit.setText(query.getBeginTime() + "    " + query.getEndTime());
            return;
          }
        }
      }
    }
    else if (status == 28503) {
      FundExpiryRequest result = new FundExpiryRequest(payload);
      // Any response data counts as success; without it a failure toast is shown.
      if (result.getResponseData() != null) {
        this.owner.showToast("预留资金设置成功！");
        FundEtcContractReserveCashActivity.clearAmount(this.owner);
        this.owner.loadReserveInfo();
        return;
      }
      this.owner.showToast("预留资金设置失败！");
    }
  }
}
