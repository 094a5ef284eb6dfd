package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * Does nothing beyond the framework closing the dialog.
 */
final class EmptyLoginDialogListener2
  implements DialogInterface.OnClickListener
{
  final LoginActivity activity;

  EmptyLoginDialogListener2(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
