/*
 * Click handler that sends every click, whatever view raised it, to the static
 * AssignTradeActivity.showConfirmDialog for the activity given at construction.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

final class AssignTradeClickListener
  implements View.OnClickListener
{
  final AssignTradeActivity activity;

  AssignTradeClickListener(AssignTradeActivity paramAssignTradeActivity)
  {
    this.activity = paramAssignTradeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    AssignTradeActivity.showConfirmDialog(this.activity);
  }
}
