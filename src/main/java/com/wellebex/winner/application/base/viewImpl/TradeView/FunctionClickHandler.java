/*
 * Routes a tap on a trade function cell to the next screen. It reads the trade type, index and
 * jump id that FunctionGridView stored as a Bundle tag on the cell, then picks a target in one of
 * three ways. When AppSettings.isUserInfoComplete() returns true, it opens the activation or
 * generic screen. Otherwise, a true state flag opens LoginActivity, and a false flag takes a
 * permission-checked route through NeeqStockMainActivity. On that last route the owning menu's
 * activity is cast to NeeqStockMainActivity, so hosting the menu in any other activity throws
 * ClassCastException there.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.ViewStateListener;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NeeqStockMainActivity;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

final class FunctionClickHandler implements ViewStateListener {
	final FunctionGridView menuView;

	FunctionClickHandler(FunctionGridView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void onViewStateChanged(View view, boolean state) {
		Bundle bundle;
		// The tag must be the Bundle that FunctionGridView.buildMenu sets; a view with no tag
		// passes the cast as null and then fails on the first getInt.
		bundle = (Bundle) view.getTag();
		// Bundle.getInt returns 0 and getString returns null for absent keys, so a Bundle missing
		// these entries gives type 0, index 0 and a null jumpId rather than an error.
		int type = bundle.getInt("tradeType");
		int index = bundle.getInt("index");
		String jumpId = bundle.getString("jumpId");
		AppContext.getInstance().getUserStore();
		if (AppSettings.isUserInfoComplete()) {
			Intent intent = new Intent();
			intent.putExtra("tradeType", type);
			intent.putExtra("index", index);
			intent.putExtra("next_activity_id", jumpId);
			// A user_active_mode of exactly 1 sends the user straight to UserLoginActivity; any
			// other value hands the same extras to ActivityNavigator under the id "1-3".
			if (AppContext.getInstance().getConfig()
					.getIntConfig("user_active_mode") == 1) {
				intent.setClass(view.getContext(), UserLoginActivity.class);
				ActivityNavigator.startIntentNow(view.getContext(), intent);
			} else {
				ActivityNavigator.openActivity(view.getContext(),
						"1-3", intent);
			}
		} else {
			// When state is true, the login screen opens with "1-21-1" as its own activity id and
			// jumpId as the screen to continue to afterwards.
			if (state) {
				AppContext.getInstance().getConfig().getString("app_type");
				Intent intent = new Intent(view.getContext(),
						LoginActivity.class);
				intent.putExtra("tradeType", type);
				intent.putExtra("activity_id", "1-21-1");
				intent.putExtra("next_activity_id", jumpId);
				intent.putExtra("index", index);
				view.getContext().startActivity(intent);
			} else if (AppContext.getInstance().getQuoteStore().getCurrentAccount().getHolderRights() != null
					&& AppContext.getInstance().getQuoteStore().getCurrentAccount().getHolderRights().size() != 0) {
				((NeeqStockMainActivity) menuView.activity)
						.checkPriorityRight();
				// checkPriorityRight runs first so that hasPriorityRight reflects the current
				// account; when the holder rights are null or empty, neither branch runs and the
				// tap does nothing.
				if (((NeeqStockMainActivity) menuView.activity).hasPriorityRight) {
					Intent intent = new Intent();
					intent.putExtra("next_activity_id", jumpId);
					intent.putExtra("tradeType", type);
					intent.putExtra("index", index);
					ActivityNavigator.routeActivity(view.getContext(),
							jumpId, intent);
				} else {
					((NeeqStockMainActivity) menuView.activity)
							.showNoPermissionDialog();
				}
			}
		}
	}
}
