/*
 * Dialog button handler that only dismisses the dialog; it holds the activity reference but leaves
 * the form and its state untouched.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class RetryDialogListener
  implements DialogInterface.OnClickListener
{
  final SHCompanyActionDeclarationActivity activity;

  RetryDialogListener(SHCompanyActionDeclarationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
