/*
 * Handler bound to a BondToStockActivity whose handleMessage body is empty, so every message
 * posted to it has no effect.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Handler;
import android.os.Message;

final class BondToStockHandler extends Handler
{
  final BondToStockActivity activity;

  BondToStockHandler(BondToStockActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
  }
}
