/*
 * Stand-in for the SH LOF counter's cancellable orders (28903) and cancel (28902), which can't be
 * had: the open orders of the book's LOF securities, cancelled through the book, which frees what
 * they froze; and a graded fund family (a parent LOF and its A and B shares) whose units the
 * split and merge orders (28901 LFP, LFM) move between the parent and its two children, with the
 * amounts that can be split or merged (7800) read off the account's holdings. Test code only;
 * the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;

/**
 * 模拟上证LOF撤单：可撤单查询 28903（action_in 1）列出 LOF 的已报委托，撤单 28902（entrust_no）
 */
public final class LofDesk {
	/** 上证LOF的证券类别 */
	static final int LOF = 0x1104;
	/** 分级基金：母基金与其A、B份额，2份母基金分拆为A、B各1份 */
	static final String PARENT = "502000";
	static final String CHILD_A = "502001";
	static final String CHILD_B = "502002";

	/** 分拆合并申报的委托编号 */
	private static int nextEntrustNo = 8001;

	private LofDesk() {
	}

	static void install(GatewayServer gateway) {
		final TradeBook book = gateway.getBook();
		book.addSecurity(new TradeBook.Security(PARENT, "中证500分级", "1", LOF, 3, "1.000", "1.002"));
		book.addSecurity(new TradeBook.Security(CHILD_A, "中证500A", "1", LOF, 3, "1.010", "1.011"));
		book.addSecurity(new TradeBook.Security(CHILD_B, "中证500B", "1", LOF, 3, "0.990", "0.993"));
		TradeBook.Account holder = book.getAccount("10000002");
		holder.holdings.put(PARENT, new TradeBook.Holding(book.getSecurity(PARENT), 10000, new BigDecimal("1.000")));
		holder.holdings.put(CHILD_A, new TradeBook.Holding(book.getSecurity(CHILD_A), 3000, new BigDecimal("1.000")));
		holder.holdings.put(CHILD_B, new TradeBook.Holding(book.getSecurity(CHILD_B), 2000, new BigDecimal("1.000")));
		// 7800 可分拆合并数量：stock_code 为分级基金的母基金或子基金
		gateway.register(103, 7800, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				family(r.param("stock_code"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "基金代码").column("split_amount", "可分拆数量")
						.column("merge_amount", "可合并数量");
				synchronized (book) {
					t.row(PARENT, String.valueOf(enable(a, PARENT)), String.valueOf(2 * Math.min(enable(a, CHILD_A), enable(a, CHILD_B))));
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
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

	/** 分级基金的母基金或子基金代码，否则不支持分拆合并 */
	private static void family(String code) throws TradeBook.TradeException {
		if (!PARENT.equals(code) && !CHILD_A.equals(code) && !CHILD_B.equals(code)) {
			throw new TradeBook.TradeException(-61, "基金" + code + "不是分级基金，不能分拆合并");
		}
	}

	private static long enable(TradeBook.Account a, String code) {
		TradeBook.Holding h = a.holdings.get(code);
		return h == null ? 0 : h.getEnableAmount();
	}

	private static void add(TradeBook book, TradeBook.Account a, String code, long amount) {
		TradeBook.Holding h = a.holdings.get(code);
		if (h == null) {
			h = new TradeBook.Holding(book.getSecurity(code), 0, BigDecimal.ZERO);
			a.holdings.put(code, h);
		}
		h.currentAmount += amount;
	}

	/**
	 * 28901 的分拆（LFP）与合并（LFM）：entrust_amount 为母基金份数，须为2的整数倍；分拆减母基金、加A与B各一半，
	 * 合并相反
	 */
	static GatewayServer.Reply convert(TradeBook book, TradeBook.Account a, GatewayServer.Request r) throws TradeBook.TradeException {
		family(r.param("stock_code"));
		String prop = r.param("entrust_prop");
		long amount;
		try {
			amount = new BigDecimal(r.param("entrust_amount").trim()).longValueExact();
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-53, "委托数量错误");
		}
		if (amount <= 0 || amount % 2 != 0) {
			throw new TradeBook.TradeException(-62, "分拆合并数量须为2的整数倍");
		}
		int entrustNo;
		synchronized (book) {
			if ("LFP".equals(prop)) {
				if (enable(a, PARENT) < amount) {
					throw new TradeBook.TradeException(-63, "可分拆数量不足");
				}
				add(book, a, PARENT, -amount);
				add(book, a, CHILD_A, amount / 2);
				add(book, a, CHILD_B, amount / 2);
			} else {
				if (enable(a, CHILD_A) < amount / 2 || enable(a, CHILD_B) < amount / 2) {
					throw new TradeBook.TradeException(-64, "可合并数量不足");
				}
				add(book, a, CHILD_A, -amount / 2);
				add(book, a, CHILD_B, -amount / 2);
				add(book, a, PARENT, amount);
			}
			entrustNo = nextEntrustNo++;
		}
		GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code").column("entrust_status");
		t.row(String.valueOf(entrustNo), PARENT, TradeBook.STATUS_REPORTED);
		return GatewayServer.Reply.ok(t.toBytes(false));
	}
}
