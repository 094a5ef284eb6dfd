package com.wellebex.winner.application.hybrid;

/**
 * Runs nothing; only holds the plugin.
 */
final class NoOpRunnable2
  implements Runnable
{
  final WinnerFramePlugin plugin;

  NoOpRunnable2(WinnerFramePlugin paramWinnerFramePlugin)
  {
    this.plugin = paramWinnerFramePlugin;
  }

  @Override
  public final void run()
  {
  }
}
