package com.wellebex.winner.trade.tab;

import android.app.Activity;

import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

import java.util.List;

/**
 * 交易模块适配器
 */
public interface TradeTabProvider {

	/**
	 * 交易模块TAB集
	 */
	List<TabPage> createTabPages(final Activity activity,
			final TabDataListener listener);

	/**
	 * 获取页签名称
	 */
	List<String> getTabNames();

	/**
	 * 根据标识获取页签
	 */
	int getTabIndex(String vTag);
}
