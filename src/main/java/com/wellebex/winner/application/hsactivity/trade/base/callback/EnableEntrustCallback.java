package com.wellebex.winner.application.hsactivity.trade.base.callback;

/**
 * 可委托数量视图: 请求当前股票的可委托数量与可用资金, 并在委托页面上显示出来。
 */
public interface EnableEntrustCallback {

	/**
	 * 发出可委托数量与可用资金的查询。
	 *
	 * @return 请求已发出时为 true
	 */
	boolean requestEnableEntrust();

	/**
	 * 显示可委托数量视图。
	 */
	void show();
}
