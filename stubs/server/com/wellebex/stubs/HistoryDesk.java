/*
 * Stand-in for the counter's history queries that the general query screen lists by a date range
 * (start_date .. end_date, yyyyMMdd): past entrusts (411), past deals (412), the delivery records
 * (交割单, 308) and the fund statement (对账单, 418). It keeps the earlier days' orders of an
 * account and adds the book's own orders of today, so what is traded now shows up in ranges that
 * hold today. Replies are in query form (title rows first). Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** 历史委托（411）、历史成交（412）、交割单（308）、对账单（418），按起止日期查询 */
public final class HistoryDesk {
	/** 佣金费率（最低5元）与卖出印花税率 */
	static final BigDecimal FARE_RATE = new BigDecimal("0.0003");
	static final BigDecimal FARE_MIN = new BigDecimal("5.00");
	static final BigDecimal TAX_RATE = new BigDecimal("0.001");

	/** 以往交易日的一笔委托及其成交 */
	public static final class Past {
		public final String date;
		public final String time;
		public final int entrustNo;
		public final TradeBook.Security security;
		public final String bs;
		public final BigDecimal price;
		public final long amount;
		public final long businessAmount;

		Past(String date, String time, int entrustNo, TradeBook.Security security, String bs, BigDecimal price, long amount,
				long businessAmount) {
			this.date = date;
			this.time = time;
			this.entrustNo = entrustNo;
			this.security = security;
			this.bs = bs;
			this.price = price;
			this.amount = amount;
			this.businessAmount = businessAmount;
		}
	}

	private final TradeBook book;
	private final List<Past> past = new ArrayList<Past>();

	private HistoryDesk(TradeBook book) {
		this.book = book;
	}

	static HistoryDesk install(final GatewayServer gateway) {
		final HistoryDesk desk = new HistoryDesk(gateway.getBook());
		// 10000001 的持仓来历：12天前买入 600000，5天前买入 000001，3天前一笔卖单未成交后撤单
		desk.add(12, "600000", TradeBook.BUY, "9.80", 1000, 1000);
		desk.add(5, "000001", TradeBook.BUY, "12.50", 500, 500);
		desk.add(3, "600000", TradeBook.SELL, "10.90", 300, 0);
		for (final int function : new int[] {411, 412, 308, 418}) {
			gateway.register(103, function, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
					String start = r.param("start_date") != null ? r.param("start_date") : r.param("begin_date");
					String end = r.param("end_date");
					if (start == null || end == null || !start.matches("\\d{8}") || !end.matches("\\d{8}")) {
						throw new TradeBook.TradeException(-411, "请输入起止日期");
					}
					if (start.compareTo(end) > 0) {
						throw new TradeBook.TradeException(-412, "起始日期不能大于结束日期");
					}
					return GatewayServer.Reply.ok(desk.table(function, desk.records(a, start, end)).toBytes(true));
				}
			});
		}
		return desk;
	}

	/**
	 * Seeded entries are dated that many days before the current day, so this history moves with
	 * the run date instead of coming from stored records. Every entry is timed 100000, and entrust
	 * numbers start at 900 in the order entries are added.
	 */
	private void add(int daysAgo, String code, String bs, String price, long amount, long businessAmount) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		Date when = c.getTime();
		past.add(new Past(new SimpleDateFormat("yyyyMMdd").format(when), "100000", 900 + past.size(), book.getSecurity(code), bs,
				new BigDecimal(price), amount, businessAmount));
	}

	/** 起止日期内（含两端）的委托：以往的记录加账本里今天的委托 */
	synchronized List<Past> records(TradeBook.Account a, String start, String end) {
		List<Past> list = new ArrayList<Past>();
		// Earlier days' entries exist only for fund account 10000001. Any other account gets only
		// its orders from the book, whereas a real counter returns the stored history of whichever
		// account is asked.
		if ("10000001".equals(a.fundAccount)) {
			for (Past p : past) {
				if (p.date.compareTo(start) >= 0 && p.date.compareTo(end) <= 0) {
					list.add(p);
				}
			}
		}
		for (TradeBook.Order o : a.getOrders()) {
			if (o.date.compareTo(start) >= 0 && o.date.compareTo(end) <= 0) {
				BigDecimal price = o.getBusinessAmount() > 0 ? o.getBusinessPrice() : o.price;
				list.add(new Past(o.date, o.time, o.entrustNo, o.security, o.bs, price, o.amount, o.getBusinessAmount()));
			}
		}
		return list;
	}

	GatewayServer.Table table(int function, List<Past> records) {
		GatewayServer.Table t;
		if (function == 411) {
			t = new GatewayServer.Table().column("date", "委托日期").column("entrust_no", "委托编号").column("stock_code", "证券代码")
					.column("stock_name", "证券名称").column("entrust_bs_name", "买卖").column("entrust_price", "委托价格")
					.column("entrust_amount", "委托数量").column("business_amount", "成交数量").column("entrust_status_name", "状态");
			for (Past p : records) {
				t.row(p.date, String.valueOf(p.entrustNo), p.security.code, p.security.name, bsName(p.bs), price(p), String.valueOf(p.amount),
						String.valueOf(p.businessAmount), p.businessAmount == p.amount ? "已成" : p.businessAmount == 0 ? "已撤" : "部撤");
			}
			return t;
		}
		if (function == 412) {
			t = new GatewayServer.Table().column("business_date", "成交日期").column("entrust_no", "委托编号").column("stock_code", "证券代码")
					.column("stock_name", "证券名称").column("entrust_bs_name", "买卖").column("business_price", "成交价格")
					.column("business_amount", "成交数量").column("business_balance", "成交金额");
		} else if (function == 308) {
			// 列表只显示前8列
			t = new GatewayServer.Table().column("date", "交收日期").column("stock_name", "证券名称").column("entrust_bs_name", "买卖")
					.column("business_amount", "成交数量").column("business_balance", "成交金额").column("fare", "佣金").column("tax", "印花税")
					.column("clear_balance", "清算金额").column("stock_code", "证券代码").column("business_price", "成交价格");
		} else {
			t = new GatewayServer.Table().column("date", "日期").column("business_name", "业务名称").column("stock_code", "证券代码")
					.column("stock_name", "证券名称").column("occur_balance", "发生金额");
		}
		for (Past p : records) {
			if (p.businessAmount <= 0) {
				continue;
			}
			BigDecimal balance = p.price.multiply(BigDecimal.valueOf(p.businessAmount)).setScale(2, RoundingMode.HALF_UP);
			BigDecimal fare = balance.multiply(FARE_RATE).setScale(2, RoundingMode.HALF_UP).max(FARE_MIN);
			BigDecimal tax = TradeBook.SELL.equals(p.bs) ? balance.multiply(TAX_RATE).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO.setScale(2);
			BigDecimal clear = TradeBook.BUY.equals(p.bs) ? balance.add(fare).negate() : balance.subtract(fare).subtract(tax);
			if (function == 412) {
				t.row(p.date, String.valueOf(p.entrustNo), p.security.code, p.security.name, bsName(p.bs), price(p),
						String.valueOf(p.businessAmount), balance.toPlainString());
			} else if (function == 308) {
				t.row(p.date, p.security.name, bsName(p.bs), String.valueOf(p.businessAmount), balance.toPlainString(), fare.toPlainString(),
						tax.toPlainString(), clear.toPlainString(), p.security.code, price(p));
			} else {
				t.row(p.date, TradeBook.BUY.equals(p.bs) ? "证券买入" : "证券卖出", p.security.code, p.security.name, clear.toPlainString());
			}
		}
		return t;
	}

	private static String bsName(String bs) {
		return TradeBook.BUY.equals(bs) ? "买入" : "卖出";
	}

	private static String price(Past p) {
		return p.price.setScale(p.security.decimals, RoundingMode.HALF_UP).toPlainString();
	}

	/** 第 i 笔以往委托（按加入的先后） */
	public synchronized Past getPast(int i) {
		return past.get(i);
	}
}
