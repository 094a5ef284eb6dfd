/*
 * Trade menu host that opens a chosen module by its activity id and passes the menu title in the
 * "title" extra; a null id opens nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.base.interfaces.TradeMenuHost;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;

public class ETFActivity extends TradeMainActivity implements TradeMenuHost{
	
	@Override
	protected final void openTradeModule(String custome_activity_id, String title){

		Intent intent = new Intent();
		intent.putExtra("title", title);
		if (custome_activity_id != null) {
			ActivityNavigator.openActivity(this, custome_activity_id, intent);
		}
	}

}
