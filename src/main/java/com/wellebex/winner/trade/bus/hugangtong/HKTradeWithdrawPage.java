/*
 * Withdraw tab page whose withdraw query is created from the same key "1-21-39-3" that
 * HKCancelEntrustPage uses for its query handler.
 */
package com.wellebex.winner.trade.bus.hugangtong;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;
import com.wellebex.winner.views.tab.TabDataListener;

public class HKTradeWithdrawPage extends TradeWithdrawPage {
    public HKTradeWithdrawPage(Context context, TabDataListener tabDataListener) {
        super(context, tabDataListener);
    }

    public HKTradeWithdrawPage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected final void createQuery() {
        // createQuery is a hook of TradeWithdrawPage, and this override only picks the query key.
        this.withdrawQuery = TradePageFactory.createWithdrawQuery("1-21-39-3");
    }
}
