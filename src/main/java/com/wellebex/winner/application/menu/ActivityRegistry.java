/*
 * Singleton whose only state is a small futures map. getEntry asks MenuRegistry and
 * TradeMenuRegistry on every call before it reads that map, so the first lookup that misses
 * MenuRegistry can trigger the whole TradeMenuRegistry build.
 */
package com.wellebex.winner.application.menu;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChengJiaoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesLiShiChengjiaoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesLiShiWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesZiJinActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

import java.util.HashMap;

/**
 * 页面编号总表：MenuRegistry（行情、资讯、通用页面）和 TradeMenuRegistry（交易页面）的全部编号，
 * 再加上两张表都没有的期货交易页面 2-6、2-8-x。两张表共有的编号指向同一个页面，取 MenuRegistry 的条目。
 */
public final class ActivityRegistry {

	private static ActivityRegistry instance;

	// 期货交易页面
	private HashMap<String, ActivityEntry> entries = new HashMap<String, ActivityEntry>();

	/**
	 * Runs once, from getInstance. Nothing in this class changes the map afterwards.
	 */
	private ActivityRegistry() {
		// These ids are reached only when both MenuRegistry and TradeMenuRegistry return null for
		// them.
		entries.put("2-6", new ActivityEntry("期货交易", FuturesTradeActivity.class));
		entries.put("2-8-3", new ActivityEntry("普通委托", FuturesPuTongWeiTuoActivity.class));
		entries.put("2-8-4", new ActivityEntry("查撤委托", FuturesChaCheWeiTuo.class));
		entries.put("2-8-5", new ActivityEntry("当日委托", FuturesWeiTuoActivity.class));
		entries.put("2-8-6", new ActivityEntry("当日成交", FuturesChengJiaoActivity.class));
		entries.put("2-8-7", new ActivityEntry("查询资金", FuturesZiJinActivity.class));
		entries.put("2-8-8", new ActivityEntry("查询持仓", FuturesChiCangActivity.class));
		entries.put("2-8-9", new ActivityEntry("历史委托", FuturesLiShiWeiTuoActivity.class));
		entries.put("2-8-10", new ActivityEntry("历史成交", FuturesLiShiChengjiaoActivity.class));
		entries.put("2-8-13", new ActivityEntry("银行余额", BankPostBalanceActivity.class));
	}

	public static ActivityRegistry getInstance() {
		// The lock is taken only while instance is still null, and the second check stops two
		// racing threads from each building a registry.
		if (instance == null) {
			synchronized (ActivityRegistry.class) {
				if (instance == null) {
					instance = new ActivityRegistry();
				}
			}
		}
		return instance;
	}

	/**
	 * 按编号检索页面，依次查 MenuRegistry、TradeMenuRegistry 和期货页面；都没有时返回 null。
	 */
	public final ActivityEntry getEntry(String menuId) {
		ActivityEntry entry = MenuRegistry.getInstance().getEntry(menuId);
		if (entry == null) {
			entry = TradeMenuRegistry.getInstance().getEntry(menuId);
		}
		// The containsKey check guards get. An id missing from all three sources leaves entry
		// null, and null is returned.
		if (entry == null && entries.containsKey(menuId)) {
			entry = entries.get(menuId);
		}
		return entry;
	}
}
