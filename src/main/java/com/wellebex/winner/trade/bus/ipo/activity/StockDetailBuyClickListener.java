/*
 * Handles the buy button on the IPO stock detail screen. If AppSettings.isUserInfoComplete() is
 * false and no current account exists, it redirects to route "1-21-1". If it is false and an
 * account exists, it checks the entered amount and opens an IpoConfirmDialog for the single item.
 * If it is true, it redirects to a login screen chosen by user_active_mode, then finishes.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.bus.ipo.confirm.IpoConfirmDialog;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.userinfo.login.UserLoginActivity;

final class StockDetailBuyClickListener implements View.OnClickListener {
	final IPOStockDetailActivity activity;

	StockDetailBuyClickListener(IPOStockDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String s = activity.purchaseAmount.getAmountText();
		AppContext appcontext1 = AppContext.getInstance();
		appcontext1.getUserStore();
		if (!AppSettings.isUserInfoComplete()) {
			if (AppContext.getInstance().getQuoteStore().getCurrentAccount() == null) {
				Intent intent = activity.getIntent();
				// The activity's own intent is reused, so its extras travel on with
				// next_activity_id added.
				intent.putExtra("next_activity_id", "1-94-1");
				ActivityNavigator.openActivity(activity, "1-21-1", intent);
				activity.finish();
				return;
			}
			// Only null or empty text is refused here; text such as "0" passes this check.
			if (s == null || s.equals("")) {
				StringUtils.showToast("申购数量应该大于0");
				return;
			}
			((IpoStockInfo) activity.itemList.get(0)).setProspectusDate(s);
			IpoConfirmDialog ipoconfirmdialog = new IpoConfirmDialog(
					activity);
			ipoconfirmdialog.setPurchaseList(activity.itemList);
			ipoconfirmdialog.setBatchMode(false);
			ipoconfirmdialog.show();
			return;
		}
		Intent intent1 = activity.getIntent();
		intent1.putExtra("next_activity_id", "1-94-1");
		if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1) {
			intent1.setClass(activity, UserLoginActivity.class);
			ActivityNavigator.startIntentNow(activity, intent1);
		} else {
			ActivityNavigator.openActivity(activity, "1-3", intent1);
		}
		activity.finish();
	}
}
