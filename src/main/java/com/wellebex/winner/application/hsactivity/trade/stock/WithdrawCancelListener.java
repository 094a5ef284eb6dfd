/*
 * Dialog button handler for STWithdrawActivity whose onClick is empty, so its button does nothing
 * beyond AlertDialog's own dismissal.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class WithdrawCancelListener
  implements DialogInterface.OnClickListener
{
  final STWithdrawActivity activity;

  WithdrawCancelListener(STWithdrawActivity paramSTWithdrawActivity)
  {
    this.activity = paramSTWithdrawActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
