/*
 * Click handler that calls validateAndSubmit on the BondToStockActivity given at construction for
 * every click, whichever view raised it.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

final class BondToStockClickListener
  implements View.OnClickListener
{
  final BondToStockActivity activity;

  BondToStockClickListener(BondToStockActivity paramBondToStockActivity)
  {
    this.activity = paramBondToStockActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.validateAndSubmit();
  }
}
