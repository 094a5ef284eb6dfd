/*
 * Dialog click handler for PasswordActivity whose onClick does nothing. A button bound to it only
 * gets AlertDialog's own dismissal.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class EmptyDialogListener
  implements DialogInterface.OnClickListener
{
  final PasswordActivity activity;

  EmptyDialogListener(PasswordActivity paramPasswordActivity)
  {
    this.activity = paramPasswordActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
