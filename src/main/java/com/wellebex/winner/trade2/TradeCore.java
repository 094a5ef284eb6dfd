/*
 * An eagerly created singleton holding one SplashManager, to which TradeManager forwards every
 * call.
 */
package com.wellebex.winner.trade2;

import com.wellebex.winner.application.base.SplashManager;

public final class TradeCore {

	/**
	 * 单一实例
	 */
	static TradeCore instance = new TradeCore();

	SplashManager service = new SplashManager();

	private TradeCore(){

	}

	public static TradeCore getInstance() {
		return instance;
	}

}
