/*
 * Receives reply messages for QuanZhengActivity and reposts each one to the UI thread as a
 * QuanZhengResultRunnable, which parses it by status and updates the form.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Handler;
import android.os.Message;

final class QuanZhengResultHandler extends Handler
{
  final QuanZhengActivity activity;

  QuanZhengResultHandler(QuanZhengActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    this.activity.runOnUiThread(new QuanZhengResultRunnable(this, msg));
  }
}
