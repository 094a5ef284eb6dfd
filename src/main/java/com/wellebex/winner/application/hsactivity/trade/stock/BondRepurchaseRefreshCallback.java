/*
 * Completion callback bound to one BondRepurchaseActivity; each onComplete call runs that
 * activity's submitRepurchase, so the submission waits until the awaited step reports completion.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.trade.base.CompleteListener;

final class BondRepurchaseRefreshCallback
  implements CompleteListener
{
  final BondRepurchaseActivity activity;

  BondRepurchaseRefreshCallback(BondRepurchaseActivity paramBondRepurchaseActivity)
  {
    this.activity = paramBondRepurchaseActivity;
  }

  @Override
  public final void onComplete()
  {
    this.activity.submitRepurchase();
  }
}
