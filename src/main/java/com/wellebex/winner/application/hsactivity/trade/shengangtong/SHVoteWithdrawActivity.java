/*
 * Hosts SHVoteWithDrawPage as the only page of a tab pager, with the tab strip hidden, so the
 * screen shows just the vote withdraw list.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class SHVoteWithdrawActivity extends AbstractTradeActivity
{
  TabViewPager tabPager;

  @Override
  public void onWellebexCreate(Bundle savedInstanceState)
  {
    // The layout is set first, so findViewById below can find tab_view and tab_pager.
    setContentView(R.layout.underline_tab_layout);
    super.onWellebexCreate(savedInstanceState);
    // The tab strip is hidden, since the pager holds only one page.
    findViewById(R.id.tab_view).setVisibility(View.GONE);
    this.tabPager = ((TabViewPager)findViewById(R.id.tab_pager));
    List localArrayList = new ArrayList();
    localArrayList.add(new SHVoteWithDrawPage(this));
    TabPageAdapter tabPageAdapter = new TabPageAdapter(localArrayList);
    // Page 0 is selected before the adapter is attached, so the pager opens on its only page.
    tabPageAdapter.selectPage(0);
    this.tabPager.setAdapter(tabPageAdapter);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }
}
