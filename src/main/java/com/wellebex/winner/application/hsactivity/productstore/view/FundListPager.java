/*
 * Runnable that installs the fund list's adapter while the inner list is unfocusable. A
 * single-page list is fitted to its content, while a paged list gets its indicator updated and a
 * toast with the page number.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.winner.helper.StringUtils;

final class FundListPager implements Runnable
{
  final FundListView view;

  FundListPager(FundListView paramFundListView) { this.view = paramFundListView; }

  public final void run()
  {
    this.view.innerList.setFocusable(false);
    this.view.setTableAdapter(this.view.listAdapter);
    if (this.view.singlePage) this.view.fitHeightToContent();
    else { int i = this.view.offset / this.view.pageSize + 1;
      this.view.setPageState(i, this.view.hasPrevPage,
              this.view.hasNextPage);
      StringUtils.showToast("第" + i + "页"); }
    this.view.innerList.setFocusable(true);
    // Unlike FinanceListPager, this sets noContent in both modes.
    this.view.noContent = true;
  }
}
