/*
 * Keeps the top bar in step with the tab activity's view pager and refreshes the page that has
 * just been selected. The scroll callbacks do nothing; only page selection acts.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.support.v4.view.ViewPager;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
  final StockRepurchaseTabActivity tabActivity;
  
  TabPageChangeListener(StockRepurchaseTabActivity tabActivity)
  {
    this.tabActivity = tabActivity;
  }
  
  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }
  
  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }
  
  @Override
  public final void onPageSelected(int page)
  {
    // The currentTab guard skips all work when the selected page is already current, so selecting
    // it again does not reload its data.
    if (tabActivity.currentTab != page)
    {
      tabActivity.topBar.selectItem(page);
      tabActivity.currentTab = page;
      // Each position maps to a fixed child: 0 loads the product view, 1 resumes activity B, 2
      // refreshes E, 3 refreshes C and 4 requests D's summary; the child id letters do not follow
      // position order.
      switch (page)
      {
      case 0:
    	  tabActivity.productView.loadData();
        break;
      case 1:
        ((RepurchaseReturnEntrustPage) tabActivity.localActivityManager.getActivity("B")).onResume();
        break;
      case 2:
        ((TradeAbstractListActivity) tabActivity.localActivityManager.getActivity("E")).refresh2();
        break;
      case 3:
        ((TradeAbstractListActivity) tabActivity.localActivityManager.getActivity("C")).refresh2();
        break;
      case 4:
        ((MyRepurchaseActivity) tabActivity.localActivityManager.getActivity("D")).requestSummary();
      }
    }
  }
}
