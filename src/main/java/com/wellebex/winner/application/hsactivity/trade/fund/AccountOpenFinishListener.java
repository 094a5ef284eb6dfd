/*
 * Dialog button listener that reloads the account-open activity's data through its handler's owner
 * once the user acknowledges the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class AccountOpenFinishListener implements DialogInterface.OnClickListener {
  final AccountOpenHandler owner;
  
  AccountOpenFinishListener(AccountOpenHandler handler) {
    this.owner = handler;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.owner.owner.loadData();
  }
}
