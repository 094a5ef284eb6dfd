/*
 * Shows a fund query screen whose title depends on the fund_search_type_key intent extra, read
 * once in onWellebexCreate.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;

public class FundSearchActivity extends AbstractTradeActivity {
    /**
     * Defaults to 1, which also applies when the intent has no such extra.
     */
    private int searchType = 1;

    @Override
    public void onWellebexCreate(Bundle bundle) {
        setContentView(R.layout.trade_fund_search_activity);
        searchType = getIntent().getIntExtra("fund_search_type_key", 1);
    }


    @Override
    public CharSequence getCustomeTitle() {
        String title = "历史成交查询";
        // Values other than 1, 2 or 3 keep the history-trade title set above.
        switch (this.searchType) {
            case 1:
                title = "历史成交查询";
                break;

            case 2:
                title = "当日申请查询";
                break;

            case 3:
                title = "历史申请查询";
                break;
        }

        return title;
    }
}
