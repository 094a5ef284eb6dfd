package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
 * Stand-in for the counter's cash treasure withdrawal reservations (预约取款), which can't be had:
 * for an account with a cash treasure agreement (OtcDesk), the amounts it has booked to take out of
 * the money fund on coming working days. Functions of module 103: 513 list, 28413 bookable dates,
 * 28412 add, 511 change, 512 cancel. Test code only; the app does not carry it.
 */
/**
 * 模拟现金宝预约取款：513 预约查询，28413 可预约日期，28412 新增，511 变更，512 取消（stock_code、valid_date、reserve_balance）
 */
public final class CashReserveDesk {
	/** 可预约的工作日数 */
	static final int BOOKABLE_DAYS = 5;

	private final TradeBook book;
	private final OtcDesk otc;
	/** 资金账号对应的预约：日期 yyyyMMdd → 金额 */
	private final Map<String, TreeMap<String, BigDecimal>> reservations = new HashMap<String, TreeMap<String, BigDecimal>>();

	public CashReserveDesk(TradeBook book, OtcDesk otc) {
		this.book = book;
		this.otc = otc;
	}

	/** 某账号的预约，日期 → 金额 */
	public synchronized Map<String, BigDecimal> getReservations(String fundAccount) {
		return new TreeMap<String, BigDecimal>(reservations(fundAccount));
	}

	private TreeMap<String, BigDecimal> reservations(String fundAccount) {
		TreeMap<String, BigDecimal> m = reservations.get(fundAccount);
		if (m == null) {
			m = new TreeMap<String, BigDecimal>();
			reservations.put(fundAccount, m);
		}
		return m;
	}

	/** 今天之后的几个工作日 */
	static List<String> bookableDates() {
		List<String> days = new ArrayList<String>();
		Calendar c = Calendar.getInstance();
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
		while (days.size() < BOOKABLE_DAYS) {
			c.add(Calendar.DAY_OF_MONTH, 1);
			int d = c.get(Calendar.DAY_OF_WEEK);
			if (d != Calendar.SATURDAY && d != Calendar.SUNDAY) {
				days.add(f.format(c.getTime()));
			}
		}
		return days;
	}

	/** 新增或变更：须已登记该现金产品，日期可预约，金额大于0且预约合计不超过现金宝份额 */
	synchronized void book(TradeBook.Account a, String code, String date, String amountText, boolean change)
			throws TradeBook.TradeException {
		OtcDesk.CashTreasure c = otc.getCashTreasure(a.fundAccount);
		if (c == null || code == null || !code.equals(c.fund.code)) {
			throw new TradeBook.TradeException(-521, "未登记现金产品" + (code == null ? "" : code));
		}
		TreeMap<String, BigDecimal> m = reservations(a.fundAccount);
		if (change != m.containsKey(date)) {
			throw new TradeBook.TradeException(-522, change ? "日期" + date + "没有预约" : "日期" + date + "已有预约");
		}
		if (!bookableDates().contains(date)) {
			throw new TradeBook.TradeException(-523, "日期" + date + "不可预约");
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(amountText.trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-524, "预约金额错误");
		}
		BigDecimal others = BigDecimal.ZERO;
		for (Map.Entry<String, BigDecimal> e : m.entrySet()) {
			if (!e.getKey().equals(date)) {
				others = others.add(e.getValue());
			}
		}
		if (amount.signum() <= 0 || others.add(amount).compareTo(c.getShares()) > 0) {
			throw new TradeBook.TradeException(-525, "预约金额须大于0且不超过现金宝份额");
		}
		m.put(date, amount);
	}

	/** 取消：须有该日的预约 */
	synchronized void cancel(TradeBook.Account a, String date) throws TradeBook.TradeException {
		if (reservations(a.fundAccount).remove(date) == null) {
			throw new TradeBook.TradeException(-522, "日期" + date + "没有预约");
		}
	}

	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}

	private static GatewayServer.Reply done() {
		return GatewayServer.Reply.ok(new GatewayServer.Table().column("error_no").row("0").toBytes(false));
	}

	public void registerWith(GatewayServer gateway) {
		gateway.register(103, 513, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				OtcDesk.CashTreasure c = otc.getCashTreasure(a.fundAccount);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("valid_date")
						.column("reserve_balance");
				for (Map.Entry<String, BigDecimal> e : getReservations(a.fundAccount).entrySet()) {
					t.row(c.fund.code, e.getKey(), e.getValue().toPlainString());
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 28413, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("valid_date");
				for (String d : bookableDates()) {
					t.row(d);
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 28412, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				book(session(r), r.param("stock_code"), r.param("valid_date"), r.param("reserve_balance"), false);
				return done();
			}
		});
		gateway.register(103, 511, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				book(session(r), r.param("stock_code"), r.param("valid_date"), r.param("reserve_balance"), true);
				return done();
			}
		});
		gateway.register(103, 512, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				cancel(session(r), r.param("valid_date"));
				return done();
			}
		});
	}
}
