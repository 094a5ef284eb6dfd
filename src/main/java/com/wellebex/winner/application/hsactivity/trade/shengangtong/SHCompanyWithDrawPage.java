/*
 * A withdraw page with no tab-data listener that differs from its parent only in building its
 * query from TradePageFactory with a fixed function key.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.content.Context;

import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;
import com.wellebex.winner.views.tab.TabDataListener;

public class SHCompanyWithDrawPage extends TradeWithdrawPage {

    public SHCompanyWithDrawPage(Context context) {
        super(context, (TabDataListener) null);
    }

    
    @Override
    protected final void restoreFocus() {
        // Final and only delegates, so focus behaviour is the parent's.
        super.restoreFocus();
    }

    @Override
    protected final void createQuery() {
        // Called by the parent to fill withdrawQuery.
        withdrawQuery = TradePageFactory.createWithdrawQuery("1-21-58-32");
    }
}
