/*
 * Handles the settings button on the fund list. It opens the screen at route 1-21-54-3, passing
 * this activity's tag as the TAG extra and no fund code.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class FundFixedInvestSettingClickListener implements View.OnClickListener {

	final FundFixedInvestActivity activity;

	FundFixedInvestSettingClickListener(FundFixedInvestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("TAG", activity.tag);
		ActivityNavigator.openActivity(
				activity, "1-21-54-3",
				intent);
	}

}
