package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequests2;

/**
 * On the positive button, sends a charge-type sign request ("0" signs; the re-sign sends "1"), and
 * picks the request by the current sign status.
 */
final class ConfirmRetryListener implements DialogInterface.OnClickListener {
  final FundEtcContractSigner owner;
  
  ConfirmRetryListener(FundEtcContractSigner signer) {
    this.owner = signer;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Other buttons send nothing.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      if (this.owner.signStatus.equals("3")) {
        TradeRequests2.resignFundContract(this.owner.fundCode.toString(), this.owner.fundCompany, this.owner.chargeType, "1", this.owner.responseHandler);
      } else if (this.owner.signStatus.equals("0")) {
        // Status "0" also sends the end date; any status other than "3" or "0" sends no request.
        TradeRequests2.signFundContract(this.owner.fundCode, this.owner.fundCompany, this.owner.chargeType, "0", this.owner.endDate, this.owner.responseHandler);
      }
    }
  }
}
