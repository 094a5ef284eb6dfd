/*
 * Close-button handler for the success dialog shown after a pwdType 3 change when re-login is
 * needed. Reaching the activity through the runnable's handler, it opens the screen with id
 * "1-21-1" and then finishes PasswordActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.winner.helper.ActivityNavigator;

final class PasswordChangeExitListener
  implements DialogInterface.OnClickListener
{
  final PasswordResultRunnable owner;

  PasswordChangeExitListener(PasswordResultRunnable paramPasswordResultRunnable)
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
