package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * Both retry listeners hand straight to openLoginLimitPage, so one change there covers both dialogs.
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
