package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * On confirm, runs the risk check first when it is enabled (its answer signs through SignRefreshHandler),
 * and otherwise sends the sign request at once.
 */
final class SignProceedListener implements DialogInterface.OnClickListener {
  final FundEtcContractSignActivity owner;
  
  SignProceedListener(FundEtcContractSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      if (FundEtcContractSignActivity.isSignEnabled()) {
        String fundCode = this.owner.response.getString("fund_code");
        String fundCompany = this.owner.response.getString("fund_company");
        // An empty third argument goes to submitRiskLevel.
        this.owner.signController.submitRiskLevel(fundCode, fundCompany, "");
      } else {
        FundEtcContractSignActivity.submitSign(this.owner);
      }
    }
  }
}
