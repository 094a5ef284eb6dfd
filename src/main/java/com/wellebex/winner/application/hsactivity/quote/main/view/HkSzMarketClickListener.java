/*
 * Handles a "more" tap. The market name at the index is matched against hkGtName, which opens the
 * hkSzMenuKey page with HK_SZ set to 1, or against szGtName, which opens it with HK_SZ set to 0.
 * Other names do nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Bundle;

import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.navigation.PageNavigator;

/**
 * 深股通点"更多"关联的监听器类
 * */
final class HkSzMarketClickListener implements HuShenItemClickListener {
	final HkSzMainView mainView;
	
	HkSzMarketClickListener(HkSzMainView hkSzMainView) {
		mainView = hkSzMainView;
	}
	
	@Override
	public final void onItemClick(int index) {
		if (mainView.marketNames.get(index).equals(HkSzMainView.hkGtName)) {
			Bundle bundle = new Bundle();
			bundle.putInt("HK_SZ", 1);
			PageNavigator.getInstance().openView(BottomMenuConfig.hkSzMenuKey,
					bundle);
		} else if (mainView.marketNames.get(index).equals(HkSzMainView.szGtName)) {
			Bundle bundle = new Bundle();
			bundle.putInt("HK_SZ", 0);
			PageNavigator.getInstance().openView(BottomMenuConfig.hkSzMenuKey,
					bundle);
		}
	}
}
