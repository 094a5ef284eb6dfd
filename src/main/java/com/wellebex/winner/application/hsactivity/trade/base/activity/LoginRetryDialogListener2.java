package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

final class LoginRetryDialogListener2
  implements DialogInterface.OnClickListener
{
  final LoginActivity activity;

  LoginRetryDialogListener2(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    LoginActivity.openLoginLimitPage(this.activity);
  }
}
