/*
 * Runnable that passes the fund list's own adapter back to setTableAdapter.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

final class FundListRefresher
  implements Runnable
{
  final FundListView view;

  FundListRefresher(FundListView paramFundListView)
  {
    this.view = paramFundListView;
  }

  public final void run()
  {
    this.view.setTableAdapter(this.view.listAdapter);
  }
}
