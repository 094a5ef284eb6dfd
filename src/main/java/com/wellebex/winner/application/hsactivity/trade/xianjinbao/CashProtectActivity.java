/*
 * Trade menu screen whose module entries open their target screens by id, passing the entry title
 * as the "title" extra.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;

public class CashProtectActivity extends TradeMainActivity {
	
	@Override
	protected final void openTradeModule(String id, String title) {
		Intent intent = new Intent();
		intent.putExtra("title", title);
		// A null id means the entry has no screen, so the tap is ignored.
		if(id != null) {
			ActivityNavigator.openActivity(this, id, intent);
		}
	}
}
