/*
 * Activity that shows a single SHCompanyWithDrawPage inside the shared underline-tab layout with
 * the tab bar hidden. The content view is set before the base setup, the tab view is hidden, and
 * the page is wrapped in an adapter with page 0 selected before it is attached to the pager.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class SHCompanyWithdrawActivity extends AbstractTradeActivity {

    public SHCompanyWithdrawActivity() {
    }

    TabViewPager tabPager;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // Set before super.onWellebexCreate, which runs after the layout exists.
        this.setContentView(com.wellebex.winner.trades.R.layout.underline_tab_layout);

        super.onWellebexCreate(savedInstanceState);

        // 隐藏标签栏
        findViewById(com.wellebex.winner.trades.R.id.tab_view).setVisibility(android.view.View.GONE);
        tabPager = (TabViewPager) findViewById(com.wellebex.winner.trades.R.id.tab_pager);
        List<TabPage> tabPages = new ArrayList<TabPage>();
        tabPages.add(new SHCompanyWithDrawPage(this));

        TabPageAdapter adapter = new TabPageAdapter(tabPages);
        // The page is selected on the adapter before the adapter is given to the pager.
        adapter.selectPage(0);
        tabPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
