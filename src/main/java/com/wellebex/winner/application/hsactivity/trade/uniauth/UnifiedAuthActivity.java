/*
 * Trade menu screen whose items open the activity registered for their menu id, passing the menu
 * name as title. After loading, it drops item 1-21-20-3 unless entrust_safety in the session's
 * extra info is 6.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.tradeaccount.TradeMenuItem;

import java.util.ArrayList;
import java.util.Map;

public class UnifiedAuthActivity extends TradeMainActivity {

	@Override
	protected final void openTradeModule(String menuId, String menuName) {
		Intent intent = new Intent();
		intent.putExtra("title", menuName);

		if (menuId != null) {
			ActivityNavigator.openActivity(this, menuId, intent);
		}
	}

	@Override
	protected final void onDataLoaded(ArrayList<TradeMenuItem> menuList) {
		if (menuList != null) {
			ClientSession clientSession = AppContext.getInstance().getQuoteStore().getClientSession();
			Map<?, ?> extraInfo = clientSession.getExtraInfo();
			if (!"6".equals((String) extraInfo.get("entrust_safety"))) {
				for (TradeMenuItem item : menuList) {
					if (item.name.equals("1-21-20-3")) {
						// Stopping right after the removal keeps the for-each from continuing over
						// a list it has just modified, which would throw
						// ConcurrentModificationException.
						menuList.remove(item);
						break;
					}
				}
			}
		}
	}

}
