/*
 * Click handler that calls EntrustActivity.onBeforeSubmit only when the clicked view's id is
 * R.id.trade_ok_btn; clicks from any other view do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;

import com.wellebex.winner.trades.R;

final class EntrustOkClickListener
  implements View.OnClickListener
{
  final EntrustActivity activity;

  EntrustOkClickListener(EntrustActivity paramEntrustActivity)
  {
    this.activity = paramEntrustActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (paramView.getId() == R.id.trade_ok_btn)
      this.activity.onBeforeSubmit();
  }
}
