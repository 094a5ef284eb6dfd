/*
 * Maps the currency selector's page-index callback onto STMoneyActivity.showMoneyType. The string
 * resource id of the chosen label becomes an index of 0, 1 or 2.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.widget.OnPageIndexListener;
import com.wellebex.winner.trades.R;

final class CurrencyChoiceListener
  implements OnPageIndexListener
{
  final STMoneyActivity activity;

  CurrencyChoiceListener(STMoneyActivity paramSTMoneyActivity)
  {
    this.activity = paramSTMoneyActivity;
  }

  @Override
  public final void onPageIndex(int paramInt)
  {
    // The argument is compared with string resource ids, not with a position; any other id is
    // ignored.
    if (paramInt == R.string.mt_RenMinBi)
      this.activity.showMoneyType(0);
    else if (paramInt == R.string.mt_MeiYuan)
      this.activity.showMoneyType(1);
    else if (paramInt == R.string.mt_GangBi)
      this.activity.showMoneyType(2);
  }
}
