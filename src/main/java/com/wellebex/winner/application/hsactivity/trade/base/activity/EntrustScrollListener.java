/*
 * Handles entrust list events: a row click passes the row index to EntrustActivity.fillFromParams,
 * and sub-item clicks are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class EntrustScrollListener
  implements ItemEventListener
{
  final EntrustActivity activity;

  EntrustScrollListener(EntrustActivity paramEntrustActivity)
  {
    this.activity = paramEntrustActivity;
  }

  @Override
  public final void onRowClick(int paramInt)
  {
    this.activity.fillFromParams(paramInt);
  }

  @Override
  public final void onSubItemClick(int paramInt1, int paramInt2)
  {
  }
}
