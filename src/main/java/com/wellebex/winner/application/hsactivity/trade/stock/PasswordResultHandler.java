/*
 * Receives reply messages for PasswordActivity and reposts each one to the UI thread as a
 * PasswordResultRunnable, which does all the parsing and view updates.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Handler;
import android.os.Message;

final class PasswordResultHandler extends Handler
{
  final PasswordActivity activity;

  PasswordResultHandler(PasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    this.activity.runOnUiThread(new PasswordResultRunnable(this, msg));
  }
}
