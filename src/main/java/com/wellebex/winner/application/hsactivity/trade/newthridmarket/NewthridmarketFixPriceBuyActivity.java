/*
 * Opens a buy screen that hosts one NewthridmarketFixPricePage inside a TabViewPager.
 * onWellebexCreate sets the layout, hides the tab strip, builds the page with the StockPosition
 * from the intent's "stock_key" extra and with its keyboard, then gives the single page to a
 * TabPageAdapter; onResume pins the pager to that page.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.bus.geguqiquan.NewthridmarketFixPricePage;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPageAdapter;
import com.wellebex.winner.views.tab.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewthridmarketFixPriceBuyActivity extends AbstractTradeActivity {

    TabViewPager tabPager;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onWellebexCreate, and the tab strip is hidden because
        // this screen holds only one page.
        setContentView(R.layout.underline_tab_layout);
        super.onWellebexCreate(savedInstanceState);
        findViewById(R.id.tab_view).setVisibility(View.GONE);
        tabPager = (TabViewPager) findViewById(R.id.tab_pager);
        List pages = new ArrayList<>();

        NewthridmarketFixPricePage fixPriceBuyPage = new NewthridmarketFixPricePage(this);
        Bundle bundle = new Bundle();
        // The extra is passed on under the same key; when the intent carries none, the bundle
        // holds null under that key.
        bundle.putSerializable("stock_key", (StockPosition) getIntent().getSerializableExtra("stock_key"));
        fixPriceBuyPage.setArguments(bundle);
        // The page's keyboard is set up against this activity before the page is added to the
        // adapter.
        fixPriceBuyPage.initKeyBoard(this);
        pages.add(fixPriceBuyPage);

        TabPageAdapter adapter = new TabPageAdapter(pages);
        tabPager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 只有一个TAB,强制显示第一个
        tabPager.setCurrentItem(0,false);
    }
}
