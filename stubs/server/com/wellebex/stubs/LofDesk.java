/*
 * Stand-in for the SH LOF counter's cancellable orders (28903) and cancel (28902), which can't be
 * had: the open orders of the book's LOF securities, cancelled through the book, which frees what
 * they froze. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

/**
 * 模拟上证LOF撤单：可撤单查询 28903（action_in 1）列出 LOF 的已报委托，撤单 28902（entrust_no）
 */
public final class LofDesk {
	/** 上证LOF的证券类别 */
	static final int LOF = 0x1104;

	private LofDesk() {
	}

	static void install(GatewayServer gateway) {
		final TradeBook book = gateway.getBook();
		gateway.register(103, 28903, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_name", "基金名称").column("stock_code", "基金代码")
						.column("entrust_price", "委托价格").column("entrust_amount", "委托数量").column("entrust_no", "委托编号")
						.column("entrust_time", "委托时间").column("exchange_type").column("entrust_bs");
				for (TradeBook.Order o : a.getOrders()) {
					if (o.security.marketType == LOF && TradeBook.STATUS_REPORTED.equals(o.getStatus())) {
						t.row(o.security.name, o.security.code, o.price.toPlainString(), String.valueOf(o.amount),
								String.valueOf(o.entrustNo), o.time, o.security.exchangeType, o.bs);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		gateway.register(103, 28902, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				TradeBook.Order o = book.findOrder(a, r.param("entrust_no"));
				if (o == null || o.security.marketType != LOF) {
					throw new TradeBook.TradeException(-58, "LOF委托" + r.param("entrust_no") + "不存在");
				}
				book.cancel(a, r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
