/*
 * Click handler that passes the button press straight to QuanZhengActivity.submitRight, with no
 * checks of its own.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

final class QueryClickListener
  implements View.OnClickListener
{
  final QuanZhengActivity activity;

  QueryClickListener(QuanZhengActivity paramQuanZhengActivity)
  {
    this.activity = paramQuanZhengActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.submitRight();
  }
}
