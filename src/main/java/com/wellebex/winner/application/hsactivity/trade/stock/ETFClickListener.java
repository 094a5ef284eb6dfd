/*
 * Click handler that hands every click, together with the clicked view, to onEntrustClick of the
 * ETFPurchaseRedemptActivity given at construction.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

final class ETFClickListener
  implements View.OnClickListener
{
  final ETFPurchaseRedemptActivity activity;

  ETFClickListener(ETFPurchaseRedemptActivity paramETFPurchaseRedemptActivity)
  {
    this.activity = paramETFPurchaseRedemptActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onEntrustClick(paramView);
  }
}
