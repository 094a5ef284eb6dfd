/*
 * Activity that hosts a single SHFractionSellPage in the underline-tab layout with the tab strip
 * hidden. The page gets its keyboard set up from the activity before the adapter is built, and
 * every resume returns the pager to that page.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trade.bus.shengangtong.SHFractionSellPage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖出零碎股
 * 
 */
public class SHFractionSellActivity extends AbstractTradeActivity {

    private TabViewPager tabPager;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // The layout is set before base setup, so the views it looks up exist.
        this.setContentView(R.layout.underline_tab_layout);
        super.onWellebexCreate(savedInstanceState);
        // 隐藏标签栏
        findViewById(R.id.tab_view).setVisibility(android.view.View.GONE);

        // Kept as a field because onResume uses it.
        tabPager = (TabViewPager) findViewById(R.id.tab_pager);

        List<TabPage> tabPages = new ArrayList<TabPage>();
        // The page receives the activity (for its keyboard) before it is added to the adapter.
        SHFractionSellPage msellpage = new SHFractionSellPage(this);
        msellpage.initKeyBoard(this);
        tabPages.add(msellpage);

        TabPageAdapter adapter = new TabPageAdapter(tabPages);
        tabPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Jumps to page 0 without animation on each resume; with one page this is the only
        // position.
        tabPager.setCurrentItem(0, false);
    }
}
