package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * On confirm, sends the sign request when signing is enabled, and otherwise refreshes the screen.
 */
final class SignProceedListener implements DialogInterface.OnClickListener {
  final FundEtcContractSignActivity owner;
  
  SignProceedListener(FundEtcContractSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (which == -1) {
      if (FundEtcContractSignActivity.isSignEnabled()) {
        String fundCode = this.owner.response.getString("fund_code");
        String fundCompany = this.owner.response.getString("fund_company");
        // An empty third argument goes to submitRiskLevel.
        this.owner.signController.submitRiskLevel(fundCode, fundCompany, "");
      } else {
        this.owner.refresh2();
      }
    }
  }
}
