/*
 * Listener given to the soft keyboard that HsMainActivity.showSoftKeyBoard builds; it turns
 * keyboard events into navigation from the main activity. A chosen stock position opens through
 * Navigator.openStockDetailOrSelf, release starts AddSiteActivity, and init collapses a
 * MyStockView page.
 */
package com.wellebex.winner.application.hsactivity.hsmain;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockView;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.trade2.EmptyTradeListener;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.userinfo.setting.AddSiteActivity;

final class AddSiteCallback extends EmptyTradeListener {
	final HsMainActivity activity;

	AddSiteCallback(HsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void open(Activity initiator, StockPosition item) {
		Navigator.openStockDetailOrSelf(initiator, item);
	}

	@Override
	public final void release() {
		Intent intent = new Intent(this.activity, AddSiteActivity.class);
		this.activity.startActivity(intent);
	}

	@Override
	public final void init() {
		// The class is compared exactly, so subclasses are not collapsed, and a null current view
		// skips the call.
		if ((PageNavigator.getInstance().getCurrentView() != null)
				&& (PageNavigator.getInstance().getCurrentView()
						.getClass() == MyStockView.class))
			((MyStockView) PageNavigator.getInstance().getCurrentView())
					.collapseCurrentPage();
	}
}
