/*
 * Trade menu screen whose module entries open a target activity by id through ActivityNavigator.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.content.Intent;
import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;

/**
 * 新股专区
 * 
 */
public class IPOMainActivity extends TradeMainActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);

	}

	@Override
	protected final void openTradeModule(String activityId, String title) {
		Intent intent = new Intent();
		intent.putExtra("title", title);
		if (activityId != null) {
			ActivityNavigator.openActivity(this, activityId, intent);
		}
	}

}
