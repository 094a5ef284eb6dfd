/*
 * Stand-in for the gateway's share-transfer (new third board, NEEQ) counter, which can't be had:
 * a few NEEQ securities and preferred shares on exchange type 9, a share-transfer stock account for
 * each TradeBook account, the order entry 332 (fixed-price, limit, intent and agreement orders,
 * which move cash and shares through the TradeBook as stock orders do), the order query 333 and
 * cancel 334, and the quote list 393 read from the orders still standing. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模拟股转（新三板）柜台：交易类别9的证券与股东账户，委托332（entrust_prop：b 定价，d 限价，
 * a 意向，c/e 成交确认、互报成交确认），委托查询333、撤单334，转让行情393（各账户未成交的定价、意向申报）
 */
public final class NeeqDesk {

	/** 股转交易类别 */
	public static final String EXCHANGE_TYPE = "9";

	private final TradeBook book;
	/** 委托号 → 委托属性 */
	private final Map<Integer, String> props = new ConcurrentHashMap<Integer, String>();

	private NeeqDesk(TradeBook book) {
		this.book = book;
		// 行情代码类型 0x1Cxx 为新三板
		book.addSecurity(new TradeBook.Security("430001", "三板科技", EXCHANGE_TYPE, 0x1C01, 2, "8.00", "8.00"));
		book.addSecurity(new TradeBook.Security("830001", "股转电子", EXCHANGE_TYPE, 0x1C01, 2, "5.20", "5.25"));
		book.addSecurity(new TradeBook.Security("820001", "三板优1", EXCHANGE_TYPE, 0x1C02, 2, "100.00", "100.00"));
		for (String[] a : new String[][] { { "10000001", "0900000001" }, { "10000002", "0900000002" } }) {
			TradeBook.Account account = book.getAccount(a[0]);
			if (account != null) {
				account.stockAccounts.put(EXCHANGE_TYPE, a[1]);
			}
		}
		TradeBook.Account holder = book.getAccount("10000001");
		holder.holdings.put("430001", new TradeBook.Holding(book.getSecurity("430001"), 5000, new java.math.BigDecimal("7.50")));
	}

	/** 各账户已报未成的股转委托 */
	private java.util.List<TradeBook.Order> standingOrders() {
		java.util.List<TradeBook.Order> standing = new java.util.ArrayList<TradeBook.Order>();
		for (String fundAccount : new String[] { "10000001", "10000002" }) {
			TradeBook.Account a = book.getAccount(fundAccount);
			for (TradeBook.Order o : a == null ? new java.util.ArrayList<TradeBook.Order>() : a.getOrders()) {
				if (props.containsKey(o.entrustNo) && TradeBook.STATUS_REPORTED.equals(o.getStatus())) {
					standing.add(o);
				}
			}
		}
		return standing;
	}

	/** 委托的委托属性，非股转委托为 null */
	public String propOf(TradeBook.Order order) {
		return props.get(order.entrustNo);
	}

	/** 在网关上登记股转的功能号 */
	public static NeeqDesk install(final GatewayServer gateway) {
		final NeeqDesk desk = new NeeqDesk(gateway.getBook());
		// 332 股转委托：交易类别9，委托属性原样记下
		gateway.register(103, 332, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String prop = r.param("entrust_prop");
				if (prop == null || "abcde".indexOf(prop) < 0 || prop.length() != 1) {
					throw new TradeBook.TradeException(-81, "委托属性" + prop + "错误");
				}
				String stockAccount = r.param("stock_account");
				if (stockAccount != null && stockAccount.length() > 0 && !stockAccount.equals(a.getStockAccount(EXCHANGE_TYPE))) {
					throw new TradeBook.TradeException(-82, "股东代码" + stockAccount + "不是本账户的股转账户");
				}
				TradeBook.Order o = desk.book.entrust(a, r.param("stock_code"), EXCHANGE_TYPE, r.param("entrust_bs"),
						r.param("entrust_price"), r.param("entrust_amount"));
				desk.props.put(o.entrustNo, prop);
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code").column("entrust_status");
				t.row(String.valueOf(o.entrustNo), o.security.code, o.getStatus());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 333 股转委托查询：本账户交易类别9的委托；deal_status 1 时只列可撤的（已报未成）
		gateway.register(103, 333, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				boolean cancellable = "1".equals(r.param("deal_status"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "委托编号").column("stock_code", "证券代码")
						.column("stock_name", "证券名称").column("entrust_bs_name", "买卖").column("entrust_price", "委托价格")
						.column("entrust_amount", "委托数量").column("entrust_status").column("exchange_type").column("stock_account");
				for (TradeBook.Order o : a.getOrders()) {
					if (!EXCHANGE_TYPE.equals(o.security.exchangeType)
							|| cancellable && !TradeBook.STATUS_REPORTED.equals(o.getStatus())) {
						continue;
					}
					t.row(String.valueOf(o.entrustNo), o.security.code, o.security.name, TradeBook.BUY.equals(o.bs) ? "买入" : "卖出",
							o.price.toPlainString(), String.valueOf(o.amount), o.getStatus(), EXCHANGE_TYPE,
							a.getStockAccount(EXCHANGE_TYPE));
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 334 股转撤单
		gateway.register(103, 334, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				TradeBook.Order o = desk.book.cancel(a, r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("entrust_status");
				t.row(String.valueOf(o.entrustNo), o.getStatus());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 393 转让行情：各账户未成交的定价（b）与意向（a）申报，可按 stock_code 过滤
		gateway.register(103, 393, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String code = r.param("stock_code");
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("entrust_bs_name", "买卖").column("entrust_price", "申报价格").column("entrust_amount", "申报数量")
						.column("confer_no", "约定号").column("seat_no").column("stock_account").column("exchange_type");
				for (TradeBook.Order o : desk.standingOrders()) {
					String prop = desk.props.get(o.entrustNo);
					if (!("a".equals(prop) || "b".equals(prop))
							|| code != null && code.length() > 0 && !code.equals(o.security.code)) {
						continue;
					}
					t.row(o.security.code, o.security.name, TradeBook.BUY.equals(o.bs) ? "买入" : "卖出", o.price.toPlainString(),
							String.valueOf(o.amount), String.valueOf(o.entrustNo), "", o.account.getStockAccount(EXCHANGE_TYPE),
							EXCHANGE_TYPE);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		return desk;
	}
}
