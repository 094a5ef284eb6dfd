/*
 * Stand-in for the gateway's share-transfer (new third board, NEEQ) counter, which can't be had:
 * a few NEEQ securities and preferred shares on exchange type 9, a share-transfer stock account for
 * each TradeBook account, the order entry 332 (fixed-price, limit and intent orders, which move
 * cash and shares through the TradeBook as stock orders do, and agreement orders, which trade with
 * the counterparty's declaration their agreement number names), the order query 333 and
 * cancel 334, and the quote lists 393 and 387 read from the orders still standing. Test code only; the app does not carry it.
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
	/** 互报成交确认的委托号 → 约定号 */
	private final Map<Integer, String> conferNos = new ConcurrentHashMap<Integer, String>();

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
		// 10000002 的股转账户开通了优先股权限（holder_rights i）
		TradeBook.Account preferred = book.getAccount("10000002");
		if (preferred != null) {
			preferred.holderRights.put(EXCHANGE_TYPE, "i");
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

	/**
	 * 股转委托，委托属性原样记下。成交确认（c）与互报成交确认（e）是协议委托：不与行情撮合，
	 * 按约定号与对手方的申报成交
	 */
	public synchronized TradeBook.Order entrust(TradeBook.Account a, String code, String bs, String price, String amount, String prop,
			String conferNo) throws TradeBook.TradeException {
		if (prop == null || "abcde".indexOf(prop) < 0 || prop.length() != 1) {
			throw new TradeBook.TradeException(-81, "委托属性" + prop + "错误");
		}
		boolean agreement = "c".equals(prop) || "e".equals(prop);
		TradeBook.Order counter = agreement ? counterpart(code, bs, price, amount, prop, conferNo) : null;
		TradeBook.Order o = book.entrust(a, code, EXCHANGE_TYPE, bs, price, amount, !agreement);
		props.put(o.entrustNo, prop);
		if ("e".equals(prop)) {
			conferNos.put(o.entrustNo, conferNo.trim());
		}
		if (counter != null) {
			book.fill(counter, counter.price);
			book.fill(o, counter.price);
		}
		return o;
	}

	/**
	 * 协议委托的对手方申报：成交确认（c）的约定号为对手方定价或意向申报的委托号；互报成交确认（e）
	 * 找约定号相同的对手方互报申报，没有时本笔挂着等对手方。两者都须同一证券、反向、同价同量。
	 */
	private TradeBook.Order counterpart(String code, String bs, String price, String amount, String prop, String conferNo)
			throws TradeBook.TradeException {
		if (conferNo == null || conferNo.trim().length() == 0) {
			throw new TradeBook.TradeException(-83, "请输入约定号");
		}
		for (TradeBook.Order o : standingOrders()) {
			String theirs = props.get(o.entrustNo);
			boolean named = "c".equals(prop) ? ("a".equals(theirs) || "b".equals(theirs)) && String.valueOf(o.entrustNo).equals(conferNo.trim())
					: "e".equals(theirs) && conferNo.trim().equals(conferNos.get(o.entrustNo));
			if (named) {
				if (!o.security.code.equals(code) || o.bs.equals(bs) || price == null || amount == null
						|| o.price.compareTo(new java.math.BigDecimal(price.trim())) != 0 || !String.valueOf(o.amount).equals(amount.trim())) {
					throw new TradeBook.TradeException(-84, "约定号" + conferNo + "的申报与本委托的证券、方向、价格或数量不符");
				}
				return o;
			}
		}
		if ("c".equals(prop)) {
			throw new TradeBook.TradeException(-85, "约定号" + conferNo + "没有对应的协议行情");
		}
		return null;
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
				String stockAccount = r.param("stock_account");
				if (stockAccount != null && stockAccount.length() > 0 && !stockAccount.equals(a.getStockAccount(EXCHANGE_TYPE))) {
					throw new TradeBook.TradeException(-82, "股东代码" + stockAccount + "不是本账户的股转账户");
				}
				TradeBook.Order o = desk.entrust(a, r.param("stock_code"), r.param("entrust_bs"), r.param("entrust_price"),
						r.param("entrust_amount"), r.param("entrust_prop"), r.param("confer_no"));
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
		// 393 转让行情：各账户未成交的定价（b）与意向（a）申报，可按 stock_code 过滤；387 同一行情按
		// trans_type 只列一方（6S 卖方申报，6B 买方申报），供成交确认页找对手方
		GatewayServer.Function quotes = new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String code = r.param("stock_code");
				String side = "6S".equals(r.param("trans_type")) ? TradeBook.SELL : "6B".equals(r.param("trans_type")) ? TradeBook.BUY : null;
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("entrust_bs_name", "买卖").column("entrust_price", "申报价格").column("entrust_amount", "申报数量")
						.column("confer_no", "约定号").column("seat_no").column("stock_account").column("exchange_type").column("trans_type");
				for (TradeBook.Order o : desk.standingOrders()) {
					String prop = desk.props.get(o.entrustNo);
					if (!("a".equals(prop) || "b".equals(prop)) || side != null && !side.equals(o.bs)
							|| code != null && code.length() > 0 && !code.equals(o.security.code)) {
						continue;
					}
					t.row(o.security.code, o.security.name, TradeBook.BUY.equals(o.bs) ? "买入" : "卖出", o.price.toPlainString(),
							String.valueOf(o.amount), String.valueOf(o.entrustNo), "", o.account.getStockAccount(EXCHANGE_TYPE),
							EXCHANGE_TYPE, TradeBook.BUY.equals(o.bs) ? "6B" : "6S");
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		};
		gateway.register(103, 393, quotes);
		gateway.register(103, 387, quotes);
		return desk;
	}
}
