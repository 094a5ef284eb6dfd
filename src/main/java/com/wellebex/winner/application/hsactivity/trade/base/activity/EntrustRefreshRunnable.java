package com.wellebex.winner.application.hsactivity.trade.base.activity;

final class EntrustRefreshRunnable
  implements Runnable
{
  final EntrustResponseHandler outer;

  EntrustRefreshRunnable(EntrustResponseHandler paramEntrustResponseHandler)
  {
    this.outer = paramEntrustResponseHandler;
  }

  @Override
  public final void run()
  {
    // Runs on the UI thread, posted from onFinished.
    this.outer.activity.setProgressVisible(true);
  }
}
