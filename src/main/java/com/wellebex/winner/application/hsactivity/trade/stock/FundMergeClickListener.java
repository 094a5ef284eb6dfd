/*
 * Click handler that calls checkAndConfirm on the FundMergeActivity only when the clicked view's
 * id is submit_button, ignoring clicks from any other view.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

import com.wellebex.winner.trades.R;

final class FundMergeClickListener
  implements View.OnClickListener
{
  final FundMergeActivity activity;

  FundMergeClickListener(FundMergeActivity paramFundMergeActivity)
  {
    this.activity = paramFundMergeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (paramView.getId() == R.id.submit_button)
      this.activity.checkAndConfirm();
  }
}
