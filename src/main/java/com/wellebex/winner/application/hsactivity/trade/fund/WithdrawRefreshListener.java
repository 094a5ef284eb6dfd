package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * Removes the row at selectedRow from the query, then redraws the list.
 */
final class WithdrawRefreshListener implements DialogInterface.OnClickListener {
  final FundWithdrawActivity owner;
  
  WithdrawRefreshListener(FundWithdrawActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // selectedRow must still hold the row index set when the cancel dialog was opened.
    this.owner.response.deleteRow(this.owner.selectedRow);
    this.owner.showQueryResult(this.owner.response);
    this.owner.refresh2();
  }
}
