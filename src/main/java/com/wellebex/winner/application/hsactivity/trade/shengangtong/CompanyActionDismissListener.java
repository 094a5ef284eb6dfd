package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class CompanyActionDismissListener
  implements DialogInterface.OnClickListener
{
  final CompanyActionResponseHandler handler;

  CompanyActionDismissListener(CompanyActionResponseHandler paramResponseHandler)
  {
    this.handler = paramResponseHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int which)
  {
    // The form is cleared after a successful declaration is acknowledged, and then the dialog
    // closes.
    SHCompanyActionDeclarationActivity.clearInputs(this.handler.activity);
    paramDialogInterface.dismiss();
  }
}
