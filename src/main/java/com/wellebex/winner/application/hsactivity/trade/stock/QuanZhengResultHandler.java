package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Handler;
import android.os.Message;

final class QuanZhengResultHandler extends Handler
{
  final QuanZhengActivity activity;

  QuanZhengResultHandler(QuanZhengActivity paramQuanZhengActivity)
  {
    this.activity = paramQuanZhengActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // The runnable is posted to the UI thread because it updates views and shows toasts.
    this.activity.runOnUiThread(new QuanZhengResultRunnable(this, paramMessage));
  }
}
