/*
 * Close-button handler for the re-login success dialog in both pwdType 1 branches. It opens the
 * screen with id "1-21-1", then finishes PasswordActivity so it leaves the back stack.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.winner.helper.ActivityNavigator;

final class PasswordChangeFinishListener
  implements DialogInterface.OnClickListener
{
  final PasswordResultRunnable owner;

  PasswordChangeFinishListener(PasswordResultRunnable paramPasswordResultRunnable)
  {
    this.owner = paramPasswordResultRunnable;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    ActivityNavigator.openActivityById(this.owner.handler.activity, "1-21-1");
    this.owner.handler.activity.finish();
  }
}
