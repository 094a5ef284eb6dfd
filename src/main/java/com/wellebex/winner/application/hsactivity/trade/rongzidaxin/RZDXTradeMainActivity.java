/*
 * Opens a trade sub-screen for a chosen menu entry. It passes the title, the entry's name as
 * fromActivity and, for two name prefixes, a type flag, then lets ActivityNavigator start the
 * screen.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;

/**
 * 融资打新交易主界面
 */
public class RZDXTradeMainActivity extends TradeMainActivity {

	@Override
	protected final void openTradeModule(String threeActivityName, String title) {
		final Intent intent = new Intent();
		intent.putExtra("title", title);
		
		// startsWith is a prefix test, so any name beginning "1-21-33" gets type "1". A name
		// matching neither prefix gets no type extra.
		if(threeActivityName.startsWith("1-21-33")) {
			intent.putExtra("type", "1");
		}else if(threeActivityName.startsWith("1-21-34")) {
			intent.putExtra("type", "2");
		}
		intent.putExtra("fromActivity", threeActivityName);
		ActivityNavigator.openActivity(this, threeActivityName, intent);
	}

}
