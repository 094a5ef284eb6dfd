/*
 * Sell counterpart of the buy listener for a row's sell button. It may log an analytics event.
 * Under one app type it opens navigator screens for rong-flagged positions; otherwise it calls
 * StockListAdapter.trade with isBuy false.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.FlagIconHelper;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.StockPosition;
import com.tendcloud.tenddata.TCAgent;

final class SellClickListener implements View.OnClickListener {

	final StockListAdapter adapter;
	final int position;

	SellClickListener(StockListAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("tradeType", 1);
		// position was captured at bind time, and getView attaches a new listener on each bind, so
		// it matches the row's current stock.
		StockPosition stockPosition = adapter.view.stockPositions.get(position);
		if (adapter.view.talkingDataSetting.equals("1"))
        TCAgent.onEvent(view.getContext(), "100115", "卖出");
        ClientSession currentAccount = AppContext.getInstance().getQuoteStore().getCurrentAccount();
        if ("htzq".equals(AppContext.getInstance().getAppType())) {
            // Only rong-flagged positions open a screen in this branch. When the current session
            // is null the fallback screen gets the intent carrying tradeType 1.
            if (FlagIconHelper.isRongFlag(stockPosition.getTimestamp())) {
                if (currentAccount != null && !" ".equals(currentAccount)) {
                    ActivityNavigator.openActivityById(adapter.view.context, "1-21-9-3-1");
                } else {
                    ActivityNavigator.openActivity(adapter.view.context, "1-21-1", intent);
                }
            }
        } else {
            adapter.trade(stockPosition, false);
        }
	}
}
