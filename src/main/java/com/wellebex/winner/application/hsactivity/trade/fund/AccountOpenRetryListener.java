/*
 * Dialog button listener that closes the dialog and then resubmits the account-open request
 * through the activity's static submitAccountOpen, passing the activity it was built with.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class AccountOpenRetryListener implements DialogInterface.OnClickListener {
  final FundEtcContractAccountOpenActivity owner;
  
  AccountOpenRetryListener(FundEtcContractAccountOpenActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    FundEtcContractAccountOpenActivity.submitAccountOpen(this.owner);
  }
}
