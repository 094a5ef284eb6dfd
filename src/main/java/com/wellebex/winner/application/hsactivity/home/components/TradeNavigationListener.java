/*
 * Decides where a trade entry goes once a tapped view's login state is known, reading tradeType,
 * index and jumpId from the view's tag Bundle (missing ints read as 0). With complete user info,
 * "1-3" opens with jumpId as the next page. Otherwise, isLogin true opens LoginActivity as
 * "1-21-1" followed by jumpId, and false hands jumpId to Navigator.navigateAfterLogin.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.ViewStateListener;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.Navigator;

final class TradeNavigationListener implements ViewStateListener {
	final HomeFunctionButtons owner;

	TradeNavigationListener(final HomeFunctionButtons parent) {
		owner = parent;
	}

	@Override
	public final void onViewStateChanged(View view, boolean isLogin) {
		// The tag must be a Bundle, as createButton sets on every home button.
		final Bundle bundle = (Bundle) view.getTag();
		int tradeType = bundle.getInt("tradeType");
		int index = bundle.getInt("index");
		String jumpId = bundle.getString("jumpId");
		final AppSettings userSetting = AppContext.getInstance().getUserStore();
		if (userSetting.isUserInfoComplete()) {
			Intent intent = new Intent();
			intent.putExtra("tradeType", tradeType);
			intent.putExtra("index", index);
			intent.putExtra("next_activity_id", jumpId);
			Navigator.navigateTo(view.getContext(),
					"1-3", intent);
		}else{
			if (isLogin) {
				AppContext.getInstance().getConfig()
						.getString("app_type");
					Intent intent = new Intent(view.getContext(),
							LoginActivity.class);
					intent.putExtra("tradeType", tradeType);
					intent.putExtra("activity_id", "1-21-1");
					intent.putExtra("next_activity_id",
							(String) jumpId);
					intent.putExtra("index", index);
					view.getContext().startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.putExtra("next_activity_id", jumpId);
				intent.putExtra("tradeType", tradeType);
				intent.putExtra("index", index);
				Navigator.navigateAfterLogin(view.getContext(),
						jumpId, intent);
			}

		}

	}

}
