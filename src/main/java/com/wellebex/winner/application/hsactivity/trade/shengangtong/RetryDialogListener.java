package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class RetryDialogListener
  implements DialogInterface.OnClickListener
{
  final SHCompanyActionDeclarationActivity activity;

  RetryDialogListener(SHCompanyActionDeclarationActivity paramSHCompanyActionDeclarationActivity)
  {
    this.activity = paramSHCompanyActionDeclarationActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int which)
  {
    // Only dismisses the dialog. The form keeps what was entered.
    paramDialogInterface.dismiss();
  }
}
