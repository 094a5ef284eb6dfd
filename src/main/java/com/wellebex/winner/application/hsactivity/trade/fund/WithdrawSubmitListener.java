/*
 * On the positive button, sends the cancel request for the withdraw activity's current response
 * row. It reads the row's fields, rejects a blank entrust number with a toast, shows progress, and
 * picks the request form by app type and activity id. Replies go to responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

final class WithdrawSubmitListener implements DialogInterface.OnClickListener {
  final FundWithdrawActivity owner;
  
  WithdrawSubmitListener(FundWithdrawActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Pressing cancel falls through and sends nothing.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      String fundCode = this.owner.response.getString("fund_code");
      String entrustNo = this.owner.response.getString("entrust_no");
      String amount = this.owner.response.getString("amount");
      String fundCompany = this.owner.response.getString("fund_company");
      String allotDate = this.owner.response.getString("allotdate");
      String allotNo = this.owner.response.getString("allotno");
      // Null, empty or whitespace-only entrust numbers stop here, before any progress dialog is
      // shown.
      if ((entrustNo == null) || (entrustNo.trim().equals(""))) {
        this.owner.showToast("委托编号为空！");
        return;
      }
      this.owner.showProgressDialog();
      // Only the xsdzq app type, on a screen other than 1-21-5-5, sends the bare packet carrying
      // just entrust_no. Every other case uses the full cancelFundEntrust call.
      if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
        if (this.owner.getActivityId().equals("1-21-5-5")) {
          TradeRequests2.cancelFundEntrust(fundCompany, entrustNo, allotNo, allotDate, fundCode, amount, this.owner.responseCallback);
        } else {
          ResponsePacket packet = new ResponsePacket(103, 28902);
          packet.setString("entrust_no", entrustNo);
          TradeRequests2.sendCommandNoForce(packet, this.owner.responseCallback);
        }
      } else {
        TradeRequests2.cancelFundEntrust(fundCompany, entrustNo, allotNo, allotDate, fundCode, amount, this.owner.responseCallback);
      }
    }
  }
}
