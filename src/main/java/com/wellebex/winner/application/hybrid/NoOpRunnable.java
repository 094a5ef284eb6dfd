/*
 * A Runnable bound to a WinnerFramePlugin whose run method does nothing.
 */
package com.wellebex.winner.application.hybrid;

final class NoOpRunnable
  implements Runnable
{
  final WinnerFramePlugin plugin;

  NoOpRunnable(WinnerFramePlugin paramWinnerFramePlugin)
  {
    this.plugin = paramWinnerFramePlugin;
  }

  @Override
  public final void run()
  {
  }
}
