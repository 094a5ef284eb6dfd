/*
 * Dialog button listener that sends a charge-sign request with flag "1" for the fund code and
 * company of the owner's current response row, reporting to responseCallback. It fires for
 * whichever button is pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequests2;

final class UnSignConfirmListener implements DialogInterface.OnClickListener {
  final FundEtcContractUnSignActivity owner;
  
  UnSignConfirmListener(FundEtcContractUnSignActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    TradeRequests2.signFundCharge(this.owner.response.getString("fund_code"), this.owner.response.getString("fund_company"), "1", this.owner.responseCallback);
  }
}
