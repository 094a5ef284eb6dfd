/*
 * Stand-in for the counter's general query of today's deals (function 402), which the general
 * query screen (HsTradeGeneralQueryActivity) lists: each order of the TradeBook with a filled part
 * is one deal row. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** 当日成交查询（402）：账本中有成交的委托各为一行，可按 stock_code 过滤 */
final class QueryDesk {

	private QueryDesk() {
	}

	static void install(final GatewayServer gateway) {
		gateway.register(103, 402, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = gateway.getBook().checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String code = r.param("stock_code");
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "委托编号").column("stock_code", "证券代码")
						.column("stock_name", "证券名称").column("entrust_bs_name", "买卖").column("business_price", "成交价格")
						.column("business_amount", "成交数量").column("business_balance", "成交金额").column("business_time", "成交时间")
						.column("entrust_bs").column("exchange_type").column("stock_account").column("date");
				for (TradeBook.Order o : a.getOrders()) {
					if (o.getBusinessAmount() <= 0 || code != null && !code.equals(o.security.code)) {
						continue;
					}
					BigDecimal balance = o.getBusinessPrice().multiply(BigDecimal.valueOf(o.getBusinessAmount()));
					t.row(String.valueOf(o.entrustNo), o.security.code, o.security.name, TradeBook.BUY.equals(o.bs) ? "买入" : "卖出",
							o.getBusinessPrice().setScale(o.security.decimals, RoundingMode.HALF_UP).toPlainString(),
							String.valueOf(o.getBusinessAmount()), balance.setScale(2, RoundingMode.HALF_UP).toPlainString(), o.time,
							o.bs, o.security.exchangeType, a.getStockAccount(o.security.exchangeType), o.date);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
	}
}
