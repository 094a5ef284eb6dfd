package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.winner.helper.ActivityNavigator;

final class PasswordChangeFinishListener2
  implements DialogInterface.OnClickListener
{
  final PasswordResultRunnable owner;

  PasswordChangeFinishListener2(PasswordResultRunnable paramPasswordResultRunnable)
  {
    this.owner = paramPasswordResultRunnable;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Used on the ErrorReply success path. It acts the same as PasswordChangeFinishListener: it
    // opens "1-21-1" and finishes the activity.
    ActivityNavigator.openActivityById(this.owner.handler.activity, "1-21-1");
    this.owner.handler.activity.finish();
  }
}
