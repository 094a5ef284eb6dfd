/*
 * An eager singleton facade. openTrade, activate, deactivate and refresh each forward one call to
 * the single SplashManager held by TradeCore, so all of them act on that one manager.
 */
package com.wellebex.winner.trade2;

import android.content.Context;

public final class TradeManager {

	/**
	 * 单一实例
	 */
	static TradeManager instance = new TradeManager();

	/**
	 * 核心引用
	 */
	TradeCore core = TradeCore.getInstance();

	private TradeManager(){}

	public static TradeManager getInstance() {
		return instance;
	}

	/**
	 * 启动交易
	 */
	public final void openTrade(Context context, TradeListener callback){
		core.service.start2(context, callback);
	}



	/**
	 * 激活
	 */
	public final void activate() {
		core.service.selectSite();
	}

	/**
	 * 注销
	 */
	public final void deactivate() {
		core.service.finishSplash();
	}

	/**
	 * 刷新
	 */
	public final void refresh() {
		core.service.sendRegistration();
	}
}
