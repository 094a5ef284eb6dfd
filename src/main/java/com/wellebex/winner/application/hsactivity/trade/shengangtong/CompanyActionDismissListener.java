/*
 * Closes the success dialog of a company-action declaration after clearing the activity's input
 * fields, so the next declaration starts from an empty form.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.DialogInterface;

final class CompanyActionDismissListener
  implements DialogInterface.OnClickListener
{
  final CompanyActionResponseHandler handler;

  CompanyActionDismissListener(CompanyActionResponseHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    SHCompanyActionDeclarationActivity.clearInputs(this.handler.activity);
    dialog.dismiss();
  }
}
