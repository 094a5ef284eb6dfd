/*
 * Finishes FundWithdrawActivity on any button of its result dialog. Both which and the dialog are
 * ignored, so every button closes the screen.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

/**
 * Closes the withdraw screen once the cancel result is read.
 */
final class WithdrawCloseListener implements DialogInterface.OnClickListener {
  final FundWithdrawActivity owner;
  
  WithdrawCloseListener(FundWithdrawActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.owner.finish();
  }
}
