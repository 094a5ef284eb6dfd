/*
 * Starts IPOPayActivity for the lottery row held in the activity's currentLucky. It copies five of
 * that row's fields into intent extras.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class IPOLuckyQueryPayClickListener implements View.OnClickListener {
	final IPOLuckyQueryGDZQActivity activity;

	IPOLuckyQueryPayClickListener(IPOLuckyQueryGDZQActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		Intent intent = new Intent(activity, IPOPayActivity.class);
		intent.putExtra("stock_code", activity.currentLucky.getString("stock_code"));
		intent.putExtra("exchange_type", activity.currentLucky.getString("exchange_type"));
		intent.putExtra("stock_name", activity.currentLucky.getString("stock_name"));
		// Two keys change name here: ipo_lucky_amount is sent as occur_amount, and issue_price is
		// sent as business_price.
		intent.putExtra("occur_amount", activity.currentLucky.getString("ipo_lucky_amount"));
		intent.putExtra("business_price", activity.currentLucky.getString("issue_price"));
		// The screen opens through ActivityNavigator with a route id rather than a direct
		// startActivity call.
		ActivityNavigator.openActivity(activity, "1-21-4-14-3", intent);
	}
}
