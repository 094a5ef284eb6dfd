/*
 * Handles a tap on a row's buy button. It may log an analytics event. Under one app type it opens
 * navigator screens for rong-flagged positions; otherwise it passes the position to
 * StockListAdapter.trade as a buy.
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

final class BuyClickListener implements View.OnClickListener {

	final StockListAdapter adapter;
	final int position;

	BuyClickListener(StockListAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	public final void onClick(View view) {
		// The analytics event is sent only when the page's talkingDataSetting is exactly "1".
		if (adapter.view.talkingDataSetting.equals("1"))
        TCAgent.onEvent(view.getContext(), "100116", "买入");
		Intent intent = new Intent();
		intent.putExtra("tradeType", 1);
		// position was captured when getView bound this row, and getView attaches a new listener
		// on every bind, so the index matches the stock currently shown in the row.
		StockPosition stockPosition = adapter.view.stockPositions.get(position);
        ClientSession currentAccount = AppContext.getInstance().getQuoteStore().getCurrentAccount();
        if ("htzq".equals(AppContext.getInstance().getAppType())) {
            // Under this app type only positions whose timestamp passes isRongFlag open anything.
            // With a current session one fixed screen id is opened; otherwise the fallback id is
            // opened with the intent carrying tradeType 1. Other positions leave the tap with no
            // effect.
            if (FlagIconHelper.isRongFlag(stockPosition.getTimestamp())) {
                if (currentAccount != null && !" ".equals(currentAccount)) {
                    ActivityNavigator.openActivityById(adapter.view.context, "1-21-9-2-1");
                } else {
                    ActivityNavigator.openActivity(adapter.view.context, "1-21-1", intent);
                }
            }
        } else {
            adapter.trade(stockPosition, true);
        }
	}
}
