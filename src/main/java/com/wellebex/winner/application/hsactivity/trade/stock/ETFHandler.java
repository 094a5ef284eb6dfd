/*
 * Handler that runs the base handling and then wraps each message in an ETFResponseRunnable posted
 * with runOnUiThread, so reply processing updates views on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Handler;
import android.os.Message;

final class ETFHandler extends Handler
{
  final ETFPurchaseRedemptActivity activity;

  ETFHandler(ETFPurchaseRedemptActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    this.activity.runOnUiThread(new ETFResponseRunnable(this, msg));
  }
}
