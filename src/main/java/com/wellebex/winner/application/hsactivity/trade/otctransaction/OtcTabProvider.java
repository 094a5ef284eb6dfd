/*
 * Supplies the OTC query tabs. Pages and titles are built in the same order, ShenShuQueryPage
 * first and TransferQueryPage second, and getTabIndex maps a tab key to a position.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.Activity;

import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.ShenShuQueryPage;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.view.TransferQueryPage;
import com.wellebex.winner.trade.tab.TradeTabProvider;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

import java.util.ArrayList;
import java.util.List;

public final class OtcTabProvider implements TradeTabProvider {
    @Override
    public final List<TabPage> createTabPages(Activity activityAction, TabDataListener listener) {
        List<TabPage> arrayList = new ArrayList<TabPage>();
        TabPage zhuanRangQueryPage = new TransferQueryPage(activityAction, listener);
        TabPage shenShuQueryPage = new ShenShuQueryPage(activityAction, listener);
        // The add order, not the creation order above, fixes the tab positions, and it must match
        // the title order in getTabNames.
        arrayList.add(shenShuQueryPage);
        arrayList.add(zhuanRangQueryPage);
        return arrayList;
    }

    @Override
    public final List<String> getTabNames() {
        List<String> arrayList = new ArrayList<String>();
        arrayList.add("申赎");
        arrayList.add("转让");
        return arrayList;
    }

    @Override
    public final int getTabIndex(String tabName) {
        // Unknown keys fall back to 0: "1-21-4-2" gives 1 and "other" gives 0. Because equals is
        // called on tabName, a null key throws NullPointerException.
        if (tabName.equals("1-21-4-1")) {
            return 0;
        }
        if (tabName.equals("1-21-4-2")) {
            return 1;
        }
        if (tabName.equals("1-21-4-5")) {
            return 2;
        }
        if (tabName.equals("1-21-4-6")) {
            return 3;
        }
        if (tabName.equals("general_stock_query")) {
            return 4;
        }
        if (tabName.equals("general_stock_other")) {
            return 5;
        }
        return 0;
    }
}
