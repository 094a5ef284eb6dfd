/*
 * Dialog button listener that hands off to LoginActivity.finishLoginFlow for any button index,
 * without calling dismiss itself.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

/**
 * Ends the login flow from a dialog button.
 */
final class LoginFinishDialogListener
  implements DialogInterface.OnClickListener
{
  final LoginActivity activity;

  LoginFinishDialogListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.finishLoginFlow();
  }
}
