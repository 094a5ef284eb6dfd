/*
 * Stand-in for the stock counter's business entrusts that go out as ordinary entrusts (function
 * 302) but are no share trades: the designated trading of a Shanghai shareholder account (code
 * 799999, 登记指定). It wraps the gateway's own 302 and passes every other entrust on to it. Test
 * code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.LinkedHashSet;
import java.util.Set;

/** 股票柜台的业务委托：指定交易（799999）；其余委托交给网关原有的 302 */
public final class StockBizDesk {
	/** 已办理指定交易的上海股东账户 */
	private final Set<String> designated = new LinkedHashSet<String>();
	private int nextNo = 700001;

	private StockBizDesk() {
	}

	static StockBizDesk install(final GatewayServer gateway) {
		final StockBizDesk desk = new StockBizDesk();
		final GatewayServer.Function entrust = gateway.function(103, 302);
		gateway.register(103, 302, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (!"799999".equals(r.param("stock_code"))) {
					return entrust.handle(r);
				}
				TradeBook.Account a = gateway.getBook().checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				return desk.designate(a, r.param("exchange_type"), r.param("stock_account"));
			}
		});
		return desk;
	}

	/** 指定交易：只限上海市场、本客户的股东账户，每个账户一次 */
	synchronized GatewayServer.Reply designate(TradeBook.Account a, String exchangeType, String stockAccount)
			throws TradeBook.TradeException {
		if (!"1".equals(exchangeType) || stockAccount == null || !stockAccount.equals(a.getStockAccount("1"))) {
			throw new TradeBook.TradeException(-311, "指定交易只能用本人的上海股东账户办理");
		}
		if (!designated.add(stockAccount)) {
			throw new TradeBook.TradeException(-312, "股东账户" + stockAccount + "已办理指定交易");
		}
		GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code");
		t.row(String.valueOf(nextNo++), "799999");
		return GatewayServer.Reply.ok(t.toBytes(false));
	}

	public synchronized boolean isDesignated(String stockAccount) {
		return designated.contains(stockAccount);
	}
}
