/*
 * Tabbed container for the Hong Kong connect trade pages. Pages and titles come from a provider
 * created for this activity's id. An "index" intent extra picks the starting tab, and a
 * "stock_key" StockPosition becomes the arguments of that tab's page only. onTabData lets pages
 * switch tabs and pass a bundle, and getCustomeTitle picks the title from the user mode, the
 * intent or the function menu.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.Intent;
import android.os.Bundle;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.tab.TradeTabProvider;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;
import com.wellebex.winner.views.tab.UnderlineTabView;

import java.util.List;

/**
 * 沪港通整体窗口
 */
public class HKStockTabActivity extends AbstractTradeActivity implements TabDataListener {

    /**
     * Last tab chosen through onTabData. It starts at 0.
     */
    private int selectedIndex = 0;
    private UnderlineTabView tabView;
    private TabViewPager viewPager;
    private TradeTabProvider tabProvider;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        setContentView(R.layout.underline_tab_layout);
        Intent intent = getIntent();
        // Defaults to 0. When a stock is passed, this index is used for pages.get, which throws if
        // the index is outside the page list.
        int index = intent.getIntExtra("index", 0);
        tabProvider = TradePageFactory.createTradeBusiness(getActivityId());
        tabView = (UnderlineTabView) findViewById(R.id.tab_view);
        viewPager = (TabViewPager) findViewById(R.id.tab_pager);
        // With no provider, no adapter or titles are set, but the pager and tab view are still
        // linked and moved to the index.
        if (tabProvider != null) {

            List<TabPage> pages = tabProvider.createTabPages(this, this);
            StockPosition stockPosition = (StockPosition) getIntent().getSerializableExtra("stock_key");

            if (stockPosition != null) {
                TabPage tabPage = pages.get(index);

                Bundle bundle = new Bundle();
                bundle.putSerializable("stock_key", stockPosition);
                tabPage.setArguments(bundle);

            }
            List<String> titles = tabProvider.getTabNames();
            tabView.setTitles(titles);
            TabPageAdapter adapter = new TabPageAdapter(pages);
            viewPager.setAdapter(adapter);
        }
        viewPager.setTabView(tabView);
        viewPager.setCurrentItem(index);
        tabView.selectTab(index);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public final void onTabData(String tabId, Bundle bundle) {
        if (tabProvider != null) {
            // An unknown tab id gives -1, and the request is then ignored.
            int index = tabProvider.getTabIndex(tabId);
            if (index != -1) {
                selectedIndex = index;
                // The pager moves first, carrying the bundle, and the tab header is then selected
                // so the two stay in step.
                viewPager.setCurrentItemWithArguments(index, bundle);
                tabView.selectTab(index);
            }
        }
    }

    @Override
    public CharSequence getCustomeTitle() {

        // In home mode "1", a missing title extra returns "沪港通" and a non-empty extra is returned
        // as it is. An empty extra falls through to the menu lookup below.
        if (AppContext.getInstance().getUserStore().getString("trade_home_mode").equals("1")) {
            String title = getIntent().getStringExtra("title_name");
            if (title == null) {
                return "沪港通";
            } else if (!"".equals(title)) {
                return title;
            }
        }
        List<TradeMenuItem> items = AppContext.getInstance().getQuoteCache().getFunctionsInGroup("general", "main_function");
        String titleStr = getResources().getString(R.string.app_name);
        int index;
        // Scans the main function group for an item whose name is "1-21-39" and returns that name.
        // When none matches, the app name is returned.
        for (index = 0; index < items.size(); index++) {
            TradeMenuItem item = items.get(index);
            if (item.name.equals("1-21-39")) {
                titleStr = item.name;
                break;
            }
        }
        return titleStr;
    }


}
