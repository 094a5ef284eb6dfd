/*
 * Dialog button listener for the fund activity that ignores the click, so pressing it only lets
 * the dialog close.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class AbstractFundNoopListener implements DialogInterface.OnClickListener {
  final AbstractFundActivity owner;
  
  AbstractFundNoopListener(AbstractFundActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {}
}
