/*
 * Completion callback that calls submitRepurchase on the BondActivity given at construction each
 * time onComplete fires.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.trade.base.CompleteListener;

final class BondRefreshCallback
  implements CompleteListener
{
  final BondActivity activity;

  BondRefreshCallback(BondActivity paramBondActivity)
  {
    this.activity = paramBondActivity;
  }

  @Override
  public final void onComplete()
  {
    this.activity.submitRepurchase();
  }
}
