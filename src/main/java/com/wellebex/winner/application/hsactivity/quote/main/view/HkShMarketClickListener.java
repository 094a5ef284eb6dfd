/*
 * Handles a "more" tap by comparing the market name at the position with two names. hkGtName opens
 * the hkShMenuKey page with HK_SH set to 1, and shGtName opens it with HK_SH set to 0. Any other
 * name does nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Bundle;

import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.navigation.PageNavigator;

/**
 * 沪股通点"更多"关联的监听器类
 * */
final class HkShMarketClickListener implements HuShenItemClickListener {
	final HkShMainView mainView;
	HkShMarketClickListener(HkShMainView hkShMainView) {
		mainView = hkShMainView;
	}

	@Override
	public final void onItemClick(int position) {
		if (mainView.marketNames.get(position).equals(HkShMainView.hkGtName)) {
			Bundle bundle = new Bundle();
			bundle.putInt("HK_SH", 1);
			PageNavigator.getInstance().openView(BottomMenuConfig.hkShMenuKey,
					bundle);
		} else if (mainView.marketNames.get(position).equals(HkShMainView.shGtName)) {
			Bundle bundle = new Bundle();
			bundle.putInt("HK_SH", 0);
			PageNavigator.getInstance().openView(BottomMenuConfig.hkShMenuKey,
					bundle);
		}
	}
}
