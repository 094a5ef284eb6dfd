/*
 * Routes a tap on the calendar screen to one of three destinations, chosen by the user-info
 * setting and by whether a quote session exists. Where it leaves this screen, it tags the intent
 * with this screen's activity id under next_activity_id. If user info is incomplete and a session
 * exists, it opens activity 1-21-4-14-10 with the loaded stock list and keeps this screen open.
 * Every other case opens another screen and finishes this one.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

import java.io.Serializable;

final class IPOCalendarLoginClickListener implements View.OnClickListener {
	final IPOCalendarActivity activity;

	IPOCalendarLoginClickListener(IPOCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppContext.getInstance().getUserStore();
		if (!AppSettings.isUserInfoComplete()) {
			if (AppContext.getInstance().getQuoteStore().getSession() == null) {
				Intent intent = new Intent();
				intent.putExtra("next_activity_id",
						activity.getActivityId());
				ActivityNavigator
						.openActivity(
								activity,
								"1-21-1",
								intent);
				activity.finish();
			} else {
				Intent intent = new Intent();

				// The list travels as a Serializable extra under purchase_all, the key
				// PurchaseAllActivity reads its list from; a null list is passed as null.
				Bundle bundle = new Bundle();
				// The subscribable stocks loaded on this screen are passed.
				if (activity.stockInfoList != null)
					bundle.putSerializable("purchase_all",
							(Serializable) activity.stockInfoList);
				else
					bundle.putSerializable("purchase_all",
							(Serializable) activity.stockInfoList);
				intent.putExtras(bundle);
				ActivityNavigator
						.openActivity(activity,
								"1-21-4-14-10",
								intent);
			}
		} else {
			// 尚未登录
			Intent intent = new Intent();
			intent.putExtra("next_activity_id", activity.getActivityId());
			// Mode 1 starts UserLoginActivity at once; any other value opens activity 1-3 instead.
			if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
				intent.setClass(activity, UserLoginActivity.class);
				ActivityNavigator.startIntentNow(activity, intent);
			} else {
				ActivityNavigator
						.openActivity(activity, "1-3", intent);
			}
			// Finished here and on the no-session path, but this screen stays open on the purchase
			// path.
			activity.finish();
		}
	}
}
