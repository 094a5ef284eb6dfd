/*
 * On any dialog button click, calls the static LoginActivity.openLoginLimitPage with the stored
 * activity, ignoring which button was pressed and not dismissing the dialog itself.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * Hands straight to openLoginLimitPage.
 */
final class LoginRetryDialogListener
  implements DialogInterface.OnClickListener
{
  final LoginActivity activity;

  LoginRetryDialogListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    LoginActivity.openLoginLimitPage(this.activity);
  }
}
