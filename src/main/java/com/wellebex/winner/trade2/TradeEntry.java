/*
 * The public entry point for trades. It holds static feature switches and one eager singleton, and
 * forwards openTrade to TradeDispatcher, which reads marginEnabled. initSession registers
 * TokenErrorCallback with NetworkManager, and getHomeView lazily builds the trade home page and
 * caches it on the dispatcher.
 */
package com.wellebex.winner.trade2;

import android.content.Context;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.viewImpl.TradeView.NewTradeHomeView;
import com.wellebex.winner.application.base.viewImpl.TradeView.TradeHomeView;
import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.network.NetworkManager;

import java.util.HashMap;

public final class TradeEntry {

	public static boolean tradeEnabled = true;

	/**
	 * 融资融券开关
	 */
	public static boolean marginEnabled = false;

	public static boolean ladderEnabled = true;

	public static boolean debugMode = false;

	/**
	 * 单一实例
	 */
	static TradeEntry instance = new TradeEntry();

	/**
	 * 交易流程分发
	 */
	TradeDispatcher dispatcher = TradeDispatcher.getInstance();

	private TradeEntry(){}

	public static TradeEntry getInstance() {
		return instance;
	}

	public final void initSession(){
		// Call this before session-expiry handling is needed; the callback clears accounts and
		// reroutes.
		NetworkManager.setSessionListener(new TokenErrorCallback(dispatcher));
	}

	/**
	 * 发起交易
	 * @param context
	 * 			Android 上下文对象
	 * @param stockCode
	 * 			证券代码
	 * @param quoteKind
	 * 			证券类型，为空时先按代码查询
	 * @param isCredit
	 * 			是否融资融券
	 * @param isBuy
	 * 			交易类型，买 或 卖
	 * @param extras
	 * 			附加到 Intent 的其他参数
	 */
	public final void openTrade(Context context, String stockCode, String quoteKind, boolean isCredit, boolean isBuy, HashMap<String, String> extras){
		// Forwards unchanged; the margin check and the routing happen in TradeDispatcher.
		dispatcher.openTrade(context, stockCode, quoteKind, isCredit, isBuy, extras);
	}


	public final BasePage getHomeView(Context context) {
		// Built on the first call only; later calls return the cached view whatever context is
		// passed and however trade_home_mode changes.
		if (dispatcher.homeView == null) {
			String swst = AppContext.getInstance().getUserStore().getString("trade_home_mode");
			// "1" selects NewTradeHomeView and any other value TradeHomeView; a null setting makes
			// equals throw.
			if (swst.equals("1")) {
				dispatcher.homeView = new NewTradeHomeView(context, "trade",null);
			}else {
				dispatcher.homeView = new TradeHomeView(context, "trade",null);
			}
			// The context is stored only when the view is first created.
			ActivityStack.getInstance().setContext(context);
		}
		return dispatcher.homeView;
	}
}
