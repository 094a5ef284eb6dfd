/*
 * Forwards a tab check to the view pager by using the tab id directly as the page index, so tab
 * ids must match page positions counted from 0.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.widget.RadioGroup;

import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;

final class TabGroupCheckListener implements OnTabCheckedListener
{
  final StockRepurchaseTabActivity tabActivity;
  
  TabGroupCheckListener(StockRepurchaseTabActivity tabActivity)
  {
    this.tabActivity = tabActivity;
  }
  
  @Override
  public final void onTabChecked(RadioGroup tabWidget, int tabId)
  {
    tabActivity.viewPager.setCurrentItem(tabId);
  }
}
