/*
 * Tabbed trading host that asks TradePageFactory for a tab provider keyed by this activity's id
 * and shows its pages and titles in the underline-tab layout. The starting tab comes from the
 * "index" intent extra, which defaults to 0. An optional "stock_key" StockPosition is attached as
 * arguments to that starting page. Pages call back through onTabData to switch tabs by name and
 * pass a bundle along. The title is the caption of the main-function menu item named "1-21-58", or
 * the app name if none matches.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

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

public class SHStockTabActivity extends AbstractTradeActivity implements TabDataListener {

    private UnderlineTabView tabView;
    private TabViewPager tabPager;
    private TradeTabProvider tabConfig;
    /**
     * Updated only by onTabData.
     */
    private int currentIndex = 0;

    public SHStockTabActivity() {
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // Unlike the other screens here, the base setup runs before the layout is set.
        super.onWellebexCreate(savedInstanceState);
        this.setContentView(R.layout.underline_tab_layout);
        int position = this.getIntent().getIntExtra("index", 0);
        tabConfig = TradePageFactory.createTradeBusiness(getActivityId());
        tabView = (UnderlineTabView) findViewById(R.id.tab_view);
        tabPager = (TabViewPager) findViewById(R.id.tab_pager);

        // If there is no provider, no adapter is set, yet the pager and tab selection below still
        // run.
        if (tabConfig != null) {
            List<TabPage> tabPages = tabConfig.createTabPages(this, this);
            StockPosition position2 = (StockPosition) getIntent().getSerializableExtra("stock_key");
            if (position2 != null) {
                // position must be a valid index into the created pages, or get throws.
                TabPage tabPage = tabPages.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("stock_key", position2);
                tabPage.setArguments(bundle);
            }

            List<String> tabNames = tabConfig.getTabNames();
            tabView.setTitles(tabNames);

            TabPageAdapter adapter = new TabPageAdapter(tabPages);
            tabPager.setAdapter(adapter);
        }

        // Linking the pager to the tab view lets swipes and tab clicks stay in step.
        tabPager.setTabView(tabView);
        tabPager.setCurrentItem(position);
        tabView.selectTab(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public final void onTabData(String name, Bundle bundle) {
        if (tabConfig != null) {
            // An unknown name gives -1, and the request is ignored.
            int index = tabConfig.getTabIndex(name);
            if (index != -1) {
                currentIndex = index;
                // The bundle goes to the target page as it becomes current.
                tabPager.setCurrentItemWithArguments(index, bundle);
                tabView.selectTab(index);
            }
        }
    }

    @Override
    public CharSequence getCustomeTitle() {
        // Returns the caption of the first item whose name matches; with no match, the app name is
        // used.
        List<TradeMenuItem> items = AppContext.getInstance().getQuoteCache().getFunctionsInGroup("general", "main_function");
        for (TradeMenuItem item : items) {
            if (item.name.equals("1-21-58")) {
                return item.caption;
            }
        }
        return this.getResources().getString(R.string.app_name);
    }

}
