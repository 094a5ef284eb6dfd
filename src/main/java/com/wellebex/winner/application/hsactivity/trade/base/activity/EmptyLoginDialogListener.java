/*
 * Dialog click listener tied to a LoginActivity whose onClick has an empty body, so its button
 * runs no code here.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class EmptyLoginDialogListener
  implements DialogInterface.OnClickListener
{
  final LoginActivity activity;

  EmptyLoginDialogListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
