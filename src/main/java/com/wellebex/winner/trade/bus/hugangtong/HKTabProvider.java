/*
 * Builds the six tabs of this trading screen and returns their names in the same order: buy, sell,
 * withdraw, holdings, query and other. It also maps an incoming function key to the index of the
 * tab to open first.
 */
package com.wellebex.winner.trade.bus.hugangtong;

import android.app.Activity;

import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.tab.TradeTabProvider;
import com.wellebex.winner.trade.query.TradeQueryListPage;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

import java.util.ArrayList;
import java.util.List;

public final class HKTabProvider implements TradeTabProvider {
    @Override
    public final List<TabPage> createTabPages(Activity activity, TabDataListener tabDataListener) {
        // The order of pages here must match the order of names in getTabNames, because both lists
        // are indexed together.
        List<TabPage> arrayList = new ArrayList<>();
        HKStockBuyPage hKStockBuyPage = new HKStockBuyPage(activity, tabDataListener);
        // Only the buy and sell pages get a keyboard bound to the activity.
        hKStockBuyPage.initKeyBoard(activity);
        arrayList.add(hKStockBuyPage);
        HKStockSellPage hKStockSellPage = new HKStockSellPage(activity, tabDataListener);
        hKStockSellPage.initKeyBoard(activity);
        arrayList.add(hKStockSellPage);
        arrayList.add(new HKTradeWithdrawPage(activity, tabDataListener));
        arrayList.add(new HKHoldPage(activity, tabDataListener));
        TradeQueryListPage tradeQueryListPage = new TradeQueryListPage(activity);
        // The query and other tabs are generic list pages whose items come from the query keys
        // "general_hugangtong_query" and "general_hugangtong_trade".
        tradeQueryListPage.setItemsProvider(TradePageFactory.createQuery("general_hugangtong_query"));
        tradeQueryListPage.setListener(tabDataListener);
        arrayList.add(tradeQueryListPage);
        TradeQueryListPage tradeQueryListPage2 = new TradeQueryListPage(activity);
        tradeQueryListPage2.setItemsProvider(TradePageFactory.createQuery("general_hugangtong_trade"));
        tradeQueryListPage2.setListener(tabDataListener);
        arrayList.add(tradeQueryListPage2);
        return arrayList;
    }

    @Override
    public final List<String> getTabNames() {
        List<String> arrayList = new ArrayList<>();
        arrayList.add("买入");
        arrayList.add("卖出");
        arrayList.add("撤单");
        arrayList.add("持仓");
        arrayList.add("查询");
        arrayList.add("其他");
        return arrayList;
    }

    @Override
    public final int getTabIndex(String str) {
        // Known keys map in order, for example "1-21-4-5" gives 2 (withdraw) and
        // "general_stock_other" gives 5. "1-21-4-1" and any unrecognised key both give 0, the buy
        // tab.
        int i = 0;
        if (!str.equals("1-21-4-1")) {
            if (str.equals("1-21-4-2")) {
                i = 1;
            } else if (str.equals("1-21-4-5")) {
                i = 2;
            } else if (str.equals("1-21-4-6")) {
                i = 3;
            } else if (str.equals("general_stock_query")) {
                i = 4;
            } else if (str.equals("general_stock_other")) {
                i = 5;
            }
        }
        return i;
    }
}
