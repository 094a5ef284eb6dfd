/*
 * When run, hides the progress dialog of the activity that hosts a WinnerFramePlugin.
 */
package com.wellebex.winner.application.hybrid;

import android.app.Activity;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

final class DismissProgressRunnable
  implements Runnable
{
  final WinnerFramePlugin plugin;

  DismissProgressRunnable(WinnerFramePlugin paramWinnerFramePlugin)
  {
    this.plugin = paramWinnerFramePlugin;
  }

  @Override
  public final void run()
  {
    Activity localActivity = this.plugin.hybrid.getActivity();
    // Only AbstractActivity subclasses have dismissProgressDialog, so any other activity, or none,
    // is left alone.
    if ((localActivity != null) && ((localActivity instanceof AbstractActivity)))
      ((AbstractActivity)localActivity).dismissProgressDialog();
  }
}
