package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * Removes the row at selectedRow from the query, then redraws the list.
 */
final class WithdrawReloadListener implements DialogInterface.OnClickListener {
  final FundWithdrawActivity owner;
  
  WithdrawReloadListener(FundWithdrawActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.owner.response.deleteRow(this.owner.selectedRow);
    this.owner.showQueryResult(this.owner.response);
    this.owner.refresh2();
  }
}
