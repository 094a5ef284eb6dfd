/*
 * Dialog button listener that asks the owning fund activity to refresh through onRefresh whenever
 * the button is pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class RefreshClickListener implements DialogInterface.OnClickListener {
  final AbstractFundActivity owner;
  
  RefreshClickListener(AbstractFundActivity activity) {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.owner.onRefresh();
  }
}
