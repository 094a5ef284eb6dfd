/*
 * Handler for StockshAndszShowActivity that runs the base handleMessage, then forwards every
 * message to a SignStatusUpdateRunnable run through runOnUiThread.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Handler;
import android.os.Message;

final class StockshAndszResultHandler extends Handler
{
  final StockshAndszShowActivity activity;

  StockshAndszResultHandler(StockshAndszShowActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    this.activity.runOnUiThread(new SignStatusUpdateRunnable(this, msg));
  }
}
