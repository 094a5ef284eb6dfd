/*
 * Handles a tap on a fund market's "more" entry. It reads the market name at the tapped position,
 * may log an analytics event, and opens the ranking page with a Bundle carrying that name and its
 * market_type code.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Bundle;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.tendcloud.tenddata.TCAgent;

/**
 * 基金点"更多" 的监听器类
 * */
final class FundsMarketClickListener implements HuShenItemClickListener {
	final FundsMainView mainView;
	FundsMarketClickListener(FundsMainView fundsMainView) {
		this.mainView = fundsMainView;
	}

	@Override
	public final void onItemClick(int position) {
		// The flag is read once per tap, and events are sent only when it equals "1".
		String isEnable = AppContext.getInstance().getConfig().getValue(
				"talkigdata_enable");
		// The name is compared in turn with five fixed labels, and a name matching none does
		// nothing. marketNames.get throws IndexOutOfBoundsException for a position outside the
		// list.
		if (mainView.marketNames.get(position).equals("上证ETF")) {
			if (isEnable.equals("1")) {
				// All five branches log event id 100027 and differ only in their label text.
				TCAgent.onEvent(mainView.getContext(), "100027", "上证ETF更多");
			}
			Bundle bundle = new Bundle();
			bundle.putString("market_name", "上证ETF");
			// Each label is paired with its own market_type code, which the ranking page receives
			// unchanged, so a label and its code must be edited together.
			bundle.putInt("market_type", 4361);
			PageNavigator.getInstance().openView(BottomMenuConfig.rankingMenuKey,
					bundle);
		} else if (mainView.marketNames.get(position).equals("深证ETF")) {
			if (isEnable.equals("1")) {
				TCAgent.onEvent(mainView.getContext(), "100027", "深证ETF更多");
			}
			Bundle bundle = new Bundle();
			bundle.putString("market_name", "深证ETF");
			bundle.putInt("market_type", 4617);
			PageNavigator.getInstance().openView(BottomMenuConfig.rankingMenuKey,
					bundle);
		} else if (mainView.marketNames.get(position).equals("LOF基金")) {
			if (isEnable.equals("1")) {
				TCAgent.onEvent(mainView.getContext(), "100027", "LOF基金更多");
			}
			Bundle bundle = new Bundle();
			bundle.putString("market_name", "LOF基金");
			bundle.putInt("market_type", 4616);
			PageNavigator.getInstance().openView(BottomMenuConfig.rankingMenuKey,
					bundle);
		} else if (mainView.marketNames.get(position).equals("上证基金")) {
			if (isEnable.equals("1")) {
				TCAgent.onEvent(mainView.getContext(), "100027", "上证基金更多");
			}
			Bundle bundle = new Bundle();
			bundle.putString("market_name", "上证基金");
			bundle.putInt("market_type", 4356);
			PageNavigator.getInstance().openView(BottomMenuConfig.rankingMenuKey,
					bundle);
		} else if (mainView.marketNames.get(position).equals("深证基金")) {
			if (isEnable.equals("1")) {
				TCAgent.onEvent(mainView.getContext(), "100027", "深证基金更多");
			}
			Bundle bundle = new Bundle();
			bundle.putString("market_name", "深证基金");
			bundle.putInt("market_type", 4612);
			PageNavigator.getInstance().openView(BottomMenuConfig.rankingMenuKey,
					bundle);
		}
	}
}
