/*
 * Opens the trade module for a tapped menu entry: the adapter item at the clicked position is cast
 * to TradeMenuItem, and its name and caption go to openTradeModule. Taps are ignored while the
 * activity's loading flag is set.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.tradeaccount.TradeMenuItem;

final class TradeMainItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TradeMainActivity activity;

  TradeMainItemClickListener(TradeMainActivity paramTradeMainActivity)
  {
    this.activity = paramTradeMainActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (!this.activity.loading)
    {
      TradeMenuItem localMenuItem2 = (TradeMenuItem)paramAdapterView.getAdapter().getItem(paramInt);
      this.activity.openTradeModule(localMenuItem2.name, localMenuItem2.caption);
    }
  }
}
