/*
 * When run, shows the progress dialog of the WinnerFramePlugin's host activity, the counterpart of
 * DismissProgressRunnable.
 */
package com.wellebex.winner.application.hybrid;

import android.app.Activity;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

final class ShowProgressRunnable
  implements Runnable
{
  final WinnerFramePlugin plugin;

  ShowProgressRunnable(WinnerFramePlugin paramWinnerFramePlugin)
  {
    this.plugin = paramWinnerFramePlugin;
  }

  @Override
  public final void run()
  {
    Activity localActivity = this.plugin.hybrid.getActivity();
    // Only AbstractActivity provides showProgressDialog, so other activity types get no dialog.
    if ((localActivity != null) && ((localActivity instanceof AbstractActivity)))
      ((AbstractActivity)localActivity).showProgressDialog();
  }
}
