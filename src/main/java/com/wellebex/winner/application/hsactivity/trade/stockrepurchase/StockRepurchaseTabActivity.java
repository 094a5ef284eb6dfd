/*
 * Hosts the stock repurchase section as five pages in a ViewPager under a scrolling menu bar: the
 * first page is a RepurchaseProductView built directly, the other four are activities started
 * inside a LocalActivityManager and embedded through their decor views. currentTab, which this
 * class only reads, decides which page is reloaded on resume and whether activity results are
 * forwarded to the return page.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.info.item.ScrollMenuBar;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseProductView;
import com.wellebex.winner.application.items.TabPagerAdapter;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

/**
 * 股票回购的tab页
 */
public class StockRepurchaseTabActivity extends AbstractTradeActivity {
    ScrollMenuBar topBar;
    /**
     * Index of the visible tab, 0 to 4 in the order of the menu items.
     */
    int currentTab;
    ViewPager viewPager;
    LocalActivityManager localActivityManager;
    RepurchaseProductView productView;

    @Override
    public void onWellebexCreate(Bundle bundle) {
        super.onWellebexCreate(bundle);
        // true selects single mode, in which the manager keeps at most one embedded activity
        // resumed; it must be created and given dispatchCreate before any page is started.
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(bundle);
        setContentView(R.layout.stock_tab_activity);
        topBar = (ScrollMenuBar) findViewById(R.id.top_bar);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        // Labels match pages by position, so index 1 is the return page, 2 extension, 3 top-up and
        // 4 my pledges.
        String[] items = {"融资", "归还", "展期", "补仓", "我的质押"};
        topBar.setItemArray(items);
        topBar.setListener(new TabGroupCheckListener(this));
        ArrayList<View> pageViews = new ArrayList<View>();
        productView = new RepurchaseProductView(this);
        pageViews.add(productView);
        Intent intent2 = new Intent(this,
                RepurchaseReturnEntrustPage.class);
        intent2.putExtra("isview", "true");
        // The ids B, E, C and D are the keys later passed to getActivity in onActivityResult and
        // onResume, so they must stay in step with those methods.
        pageViews.add(startLocalActivity("B", intent2));
        intent2 = new Intent(this,
                RepurchaseZhanqiActivity.class);
        intent2.putExtra("isview", "true");
        pageViews.add(startLocalActivity("E", intent2));
        intent2 = new Intent(this,
                RepurchaseBucangActivity.class);
        intent2.putExtra("isview", "true");
        pageViews.add(startLocalActivity("C", intent2));
        intent2 = new Intent(this,
                MyRepurchaseActivity.class);
        intent2.putExtra("isview", "true");
        pageViews.add(startLocalActivity("D", intent2));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter();
        pagerAdapter.setViews(pageViews);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Returns null when no manager exists; otherwise the started activity's window decor view
     * becomes the pager page.
     */
    private View startLocalActivity(String iid, Intent intent) {
        if (localActivityManager == null) {
            return null;
        }
        return localActivityManager.startActivity(iid, intent).getDecorView();
    }

    @Override
    public CharSequence getCustomeTitle() {
        return AppContext.getInstance().getQuoteCache().getTitle("1-51");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the embedded return page under id B only while tab 1 is
        // current; on any other tab they are dropped.
        if (1 == currentTab) {
            ((RepurchaseReturnEntrustPage) localActivityManager.getActivity("B")).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes only the current tab: products reload on 0, the extension and
        // top-up lists refresh on 2 and 3, the pledge summary is requested on 4, and tab 1 is left
        // alone.
        switch (currentTab) {
            case 0:
                productView.loadData();
                break;
            case 2:
                ((TradeAbstractListActivity) localActivityManager.getActivity("E")).refresh2();
                break;
            case 3:
                ((TradeAbstractListActivity) localActivityManager.getActivity("C")).refresh2();
                break;
            case 4:
                ((MyRepurchaseActivity) localActivityManager.getActivity("D")).requestSummary();
                break;
            default:
                break;
        }
    }


}
