/*
 * Submit-button handler for the company-action form: when validation passes, it asks the user to
 * confirm, and the confirm button sends the declaration.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.view.View;

final class DeclarationClickListener
  implements View.OnClickListener
{
  final SHCompanyActionDeclarationActivity activity;

  DeclarationClickListener(SHCompanyActionDeclarationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (SHCompanyActionDeclarationActivity.validateInput(this.activity))
      this.activity.showAlertDialog("提示", "确定提交申报?", new CompanyActionConfirmListener(this), true);
  }
}
