/*
 * Button handler for the pwdType 2 success dialog. It opens the screen with id "1-21-1" but,
 * unlike the finish and exit listeners, leaves PasswordActivity running underneath.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.winner.helper.ActivityNavigator;

final class PasswordChangeLogListener
  implements DialogInterface.OnClickListener
{
  final PasswordResultRunnable owner;

  PasswordChangeLogListener(PasswordResultRunnable paramPasswordResultRunnable)
  {
    this.owner = paramPasswordResultRunnable;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    ActivityNavigator.openActivityById(this.owner.handler.activity, "1-21-1");
  }
}
