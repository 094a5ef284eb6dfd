/*
 * Dialog button listener that, reached through the handler's owner, turns off the account-open
 * activity's OK button and swaps in the disabled border background so it also looks inactive.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.trades.R;

final class AccountOpenDisableListener implements DialogInterface.OnClickListener {
  final AccountOpenHandler owner;
  
  AccountOpenDisableListener(AccountOpenHandler handler) {
    this.owner = handler;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.owner.owner.okButton.setEnabled(false);
    this.owner.owner.okButton.setBackgroundResource(R.drawable.bg_disable_button_border);
  }
}
