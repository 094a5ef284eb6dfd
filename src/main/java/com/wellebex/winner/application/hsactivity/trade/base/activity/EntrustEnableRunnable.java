/*
 * Captures an enabled flag when it is built and, when run, applies it to EntrustActivity's
 * okButton through setEnabled, so the change can be queued as a Runnable.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

final class EntrustEnableRunnable
  implements Runnable
{
  final EntrustActivity activity;
  final boolean enabled;

  EntrustEnableRunnable(EntrustActivity paramEntrustActivity, boolean paramBoolean)
  {
    this.activity = paramEntrustActivity;
    this.enabled = paramBoolean;
  }

  @Override
  public final void run()
  {
    this.activity.okButton.setEnabled(this.enabled);
  }
}
