/*
 * Stand-in for the gateway's ETF counter, which can't be had: each ETF's creation unit and its
 * component basket (shares per unit and a cash component), and each account's ETF orders.
 * A purchase (申购, 7709) freezes the basket's shares and the cash component of the units asked
 * for; a redemption (赎回, 7710) freezes the ETF shares and gives the basket's shares and cash
 * component back; a cash subscription (现金认购, 9835, or an order of entrust property N, 7764)
 * freezes the amount of cash. The query-and-cancel screens list an account's orders not yet
 * cancelled (7723) and cancel one by its entrust number (7711), which gives back what it froze or
 * moved; the cross-market cash subscriptions are listed (9836) and cancelled in whole or in part
 * (28431). A money ETF is purchased by an amount of cash (28526), which it freezes, and redeemed by
 * shares (28527), which it freezes; on the ETF screens (7709, 7710) it is purchased and redeemed
 * by shares, a purchase freezing their worth at the net value (the previous close); its orders are listed (28529,
 * confirmed ones 28530, by date 28531) and cancelled (28528) like the others.
 * The cross-market ETF 510300 takes Shanghai and Shenzhen shares, the cross-border ETF 513100
 * only cash. Account 10000002 holds 5000 shares of 510050 and 300 of the
 * money ETF 511880. Shares and cash come from the TradeBook account. The cross-market share
 * exchange is EtfExchangeDesk's. Test
 * code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟 ETF 柜台：申购7709按最小申赎单位冻结成份股与现金替代，赎回7710冻结ETF份额、退回成份股与现金替代，现金认购9835冻结认购金额
 */
public final class EtfDesk {

	/** ETF 与它的一篮子成份股 */
	public static final class Etf {
		public final String code;
		/** 最小申赎单位（份） */
		public final long unit;
		/** 每单位的成份股数量，按代码 */
		public final Map<String, Long> basket = new LinkedHashMap<String, Long>();
		/** 每单位的现金替代 */
		public final BigDecimal cash;

		Etf(String code, long unit, String cash) {
			this.code = code;
			this.unit = unit;
			this.cash = new BigDecimal(cash).setScale(2);
		}
	}

	public static final String PURCHASE = "申购";
	public static final String REDEEM = "赎回";
	public static final String CASH_SUBSCRIPTION = "现金认购";
	public static final String MONEY_PURCHASE = "货币基金申购";
	public static final String MONEY_REDEEM = "货币基金赎回";

	/** ETF 申购、赎回或现金认购委托：冻结的成份股与现金 */
	public static final class EtfOrder {
		public final int entrustNo;
		/** PURCHASE、REDEEM 或 CASH_SUBSCRIPTION */
		public final String kind;
		public final TradeBook.Account account;
		public final Etf etf;
		public final long amount;
		public final Map<String, Long> frozenShares = new LinkedHashMap<String, Long>();
		public BigDecimal frozenCash;
		/** 委托日期 yyyyMMdd */
		public final String date = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
		/** 已撤单 */
		public boolean cancelled;

		EtfOrder(int entrustNo, String kind, TradeBook.Account account, Etf etf, long amount, BigDecimal frozenCash) {
			this.entrustNo = entrustNo;
			this.kind = kind;
			this.account = account;
			this.etf = etf;
			this.amount = amount;
			this.frozenCash = frozenCash;
		}
	}

	private final TradeBook book;
	private final Map<String, Etf> etfs = new LinkedHashMap<String, Etf>();
	/** 货币ETF：按金额申购 */
	private final Map<String, Etf> moneyEtfs = new LinkedHashMap<String, Etf>();
	private final List<EtfOrder> orders = new ArrayList<EtfOrder>();
	private int nextEntrustNo = 8001;
	private EtfExchangeDesk exchanges;

	EtfDesk(TradeBook book) {
		this.book = book;
		Etf etf = new Etf("510050", 1000, "150.00");
		etf.basket.put("600000", 200L);
		etfs.put(etf.code, etf);
		// 跨市ETF：成份股含深市股票；跨境ETF：成份为境外证券，全部以现金替代
		book.addSecurity(new TradeBook.Security("510300", "沪深300ETF", "1", 0x1104, 3, "3.900", "3.901"));
		Etf crossMarket = new Etf("510300", 1000, "80.00");
		crossMarket.basket.put("600000", 100L);
		crossMarket.basket.put("000001", 100L);
		etfs.put(crossMarket.code, crossMarket);
		book.addSecurity(new TradeBook.Security("513100", "纳指ETF", "1", 0x1104, 3, "1.500", "1.501"));
		etfs.put("513100", new Etf("513100", 1000, "1500.00"));
		book.addSecurity(new TradeBook.Security("511880", "银华日利", "1", 0x1104, 3, "100.000", "100.010"));
		moneyEtfs.put("511880", new Etf("511880", 1, "0"));
		TradeBook.Account b = book.getAccount("10000002");
		b.holdings.put("510050", new TradeBook.Holding(book.getSecurity("510050"), 5000, new BigDecimal("2.700")));
		b.holdings.put("511880", new TradeBook.Holding(book.getSecurity("511880"), 300, new BigDecimal("100.000")));
	}

	/** 登记到网关，返回本柜台 */
	static EtfDesk install(GatewayServer gateway) {
		final EtfDesk desk = new EtfDesk(gateway.getBook());
		// 7709 ETF申购：stock_code、entrust_amount（份，须为最小申赎单位的整数倍）；货币ETF按份申购，冻结份数乘净值的现金
		gateway.register(103, 7709, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				EtfOrder o = desk.moneyEtfs.containsKey(r.param("stock_code")) ? desk.moneyPurchaseShares(a, r.param("stock_code"), r.param("entrust_amount"))
						: desk.purchase(a, r.param("stock_code"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28526 货币ETF申购：stock_code、entrust_balance（申购金额，元）
		gateway.register(103, 28526, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				EtfOrder o = desk.moneyPurchase(a, r.param("stock_code"), r.param("entrust_balance"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28527 货币ETF赎回：stock_code、entrust_amount（份）
		gateway.register(103, 28527, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				EtfOrder o = desk.moneyRedeem(a, r.param("stock_code"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7710 ETF赎回：stock_code、entrust_amount（份，须为最小申赎单位的整数倍）；货币ETF按份赎回
		gateway.register(103, 7710, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				EtfOrder o = desk.moneyEtfs.containsKey(r.param("stock_code")) ? desk.moneyRedeem(a, r.param("stock_code"), r.param("entrust_amount"))
						: desk.redeem(a, r.param("stock_code"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9835 现金认购：stock_code、entrust_amount（认购金额，元）
		gateway.register(103, 9835, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				EtfOrder o = desk.subscribe(a, r.param("stock_code"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7764 委托属性 N：ETF网上现金认购，entrust_amount 份按 entrust_price 计认购金额；别的 7764 照旧由网关答
		final GatewayServer.Function entrust = gateway.function(103, 7764);
		gateway.register(103, 7764, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (!"N".equals(r.param("entrust_prop"))) {
					return entrust.handle(r);
				}
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String cash;
				try {
					cash = new BigDecimal(r.param("entrust_amount").trim()).multiply(new BigDecimal(r.param("entrust_price").trim()))
							.toPlainString();
				} catch (RuntimeException e) {
					throw new TradeBook.TradeException(-62, "认购金额不正确");
				}
				EtfOrder o = desk.subscribe(a, r.param("stock_code"), cash);
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7723 申赎查撤列表：本账户未撤的 ETF 委托，cancel_flag 1 为可撤
		gateway.register(103, 7723, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_name", "证券名称").column("stock_code", "证券代码")
						.column("entrust_amount", "委托数量").column("entrust_no", "委托编号").column("entrust_bs", "委托类别")
						.column("cancel_flag").column("exchange_type").column("stock_account");
				for (EtfOrder o : desk.getOrders(a.fundAccount)) {
					if (!o.cancelled) {
						long amount = o.amount > 0 ? o.amount : o.frozenCash.longValue();
						TradeBook.Security s = desk.book.getSecurity(o.etf.code);
						t.row(s.name, o.etf.code, String.valueOf(amount), String.valueOf(o.entrustNo), o.kind, "1", s.exchangeType, "");
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 28529 货币ETF委托查询：entrust_status 1 列本账户未撤的货币ETF委托（申赎查撤），0 列全部（申赎查询）
		gateway.register(103, 28529, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				boolean open = "1".equals(r.param("entrust_status"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_name", "证券名称").column("stock_code", "证券代码")
						.column("entrust_amount", "委托数量").column("entrust_no", "委托编号").column("entrust_bs", "委托类别")
						.column("entrust_status_name", "状态").column("cancel_flag").column("exchange_type").column("stock_account");
				for (EtfOrder o : desk.getOrders(a.fundAccount)) {
					if (desk.moneyEtfs.containsKey(o.etf.code) && !(open && o.cancelled)) {
						long amount = o.amount > 0 ? o.amount : o.frozenCash.longValue();
						TradeBook.Security s = desk.book.getSecurity(o.etf.code);
						t.row(s.name, o.etf.code, String.valueOf(amount), String.valueOf(o.entrustNo), o.kind,
								o.cancelled ? "已撤" : "已报", o.cancelled ? "0" : "1", s.exchangeType, "");
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 28530 货币ETF回报查询：未撤的货币ETF委托；28531 历史申赎查询：委托日在 begin_date..end_date 之间的货币ETF委托
		for (final boolean history : new boolean[] { false, true }) {
			gateway.register(103, history ? 28531 : 28530, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
					String begin = r.param("begin_date") == null ? "" : r.param("begin_date");
					String end = r.param("end_date") == null ? "99999999" : r.param("end_date");
					GatewayServer.Table t = new GatewayServer.Table().column("init_date", "日期").column("stock_name", "证券名称")
							.column("stock_code", "证券代码").column(history ? "entrust_amount" : "business_amount", history ? "委托数量" : "确认数量")
							.column("entrust_no", "委托编号").column("entrust_bs", "委托类别").column("entrust_status_name", "状态");
					for (EtfOrder o : desk.getOrders(a.fundAccount)) {
						boolean listed = history ? o.date.compareTo(begin) >= 0 && o.date.compareTo(end) <= 0 : !o.cancelled;
						if (desk.moneyEtfs.containsKey(o.etf.code) && listed) {
							long amount = o.amount > 0 ? o.amount : o.frozenCash.longValue();
							t.row(o.date, desk.book.getSecurity(o.etf.code).name, o.etf.code, String.valueOf(amount),
									String.valueOf(o.entrustNo), o.kind, o.cancelled ? "已撤" : "已报");
						}
					}
					return GatewayServer.Reply.ok(t.toBytes(true));
				}
			});
		}
		// 28528 货币ETF撤单：entrust_no
		gateway.register(103, 28528, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				EtfOrder o = desk.cancel(a, r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9836 跨市现金认购查撤列表：本账户未撤的现金认购，entrust_amount 为未撤的认购金额
		gateway.register(103, 9836, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_name", "证券名称").column("stock_code", "证券代码")
						.column("entrust_amount", "认购金额").column("entrust_no", "委托编号").column("entrust_bs", "委托类别")
						.column("cancel_flag").column("exchange_type").column("stock_account");
				for (EtfOrder o : desk.getOrders(a.fundAccount)) {
					if (CASH_SUBSCRIPTION.equals(o.kind) && !o.cancelled) {
						TradeBook.Security s = desk.book.getSecurity(o.etf.code);
						t.row(s.name, o.etf.code, o.frozenCash.toBigInteger().toString(), String.valueOf(o.entrustNo), o.kind, "1",
								s.exchangeType, a.stockAccounts.get(s.exchangeType));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 28431 现金认购撤单：entrust_no、entrust_amount（撤回的认购金额，可撤一部分）
		gateway.register(103, 28431, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				EtfOrder o = desk.cancelSubscription(a, r.param("entrust_no"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7711 ETF撤单：entrust_no
		gateway.register(103, 7711, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				EtfOrder o = desk.cancel(a, r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 300 可赎回份额（EtfRedeemableQuery，query_type 2）：stock_code 的可用份额；别的 300 照旧由网关答
		final GatewayServer.Function config = gateway.function(null, 300);
		gateway.register(103, 300, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (!"2".equals(r.param("query_type")) || desk.getEtf(r.param("stock_code")) == null && !desk.moneyEtfs.containsKey(r.param("stock_code"))) {
					return config.handle(r);
				}
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				TradeBook.Holding h = a.holdings.get(r.param("stock_code"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("enable_amount");
				t.row("0", String.valueOf(h == null ? 0 : h.getEnableAmount()));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		desk.exchanges = EtfExchangeDesk.install(gateway, desk);
		return desk;
	}

	/** 跨市股份换购 */
	public EtfExchangeDesk getExchanges() {
		return exchanges;
	}

	public synchronized Etf getEtf(String code) {
		return etfs.get(code);
	}

	public synchronized List<EtfOrder> getOrders(String fundAccount) {
		List<EtfOrder> list = new ArrayList<EtfOrder>();
		for (EtfOrder o : orders) {
			if (o.account.fundAccount.equals(fundAccount)) {
				list.add(o);
			}
		}
		return list;
	}

	/** 撤单：退回委托冻结的成份股与现金，赎回则收回已给的成份股与现金替代并解冻份额 */
	public synchronized EtfOrder cancel(TradeBook.Account a, String entrustNo) throws TradeBook.TradeException {
		EtfOrder found = null;
		for (EtfOrder o : orders) {
			if (o.account == a && String.valueOf(o.entrustNo).equals(entrustNo)) {
				found = o;
			}
		}
		if (found == null || found.cancelled) {
			throw new TradeBook.TradeException(-67, "ETF委托" + entrustNo + "不存在或已撤");
		}
		synchronized (book) {
			if (REDEEM.equals(found.kind)) {
				long units = found.amount / found.etf.unit;
				a.holdings.get(found.etf.code).frozenAmount -= found.amount;
				for (Map.Entry<String, Long> e : found.etf.basket.entrySet()) {
					a.holdings.get(e.getKey()).currentAmount -= e.getValue() * units;
				}
				a.currentBalance = a.currentBalance.subtract(found.etf.cash.multiply(BigDecimal.valueOf(units)));
			} else {
				for (Map.Entry<String, Long> e : found.frozenShares.entrySet()) {
					a.holdings.get(e.getKey()).frozenAmount -= e.getValue();
				}
				a.frozenBalance = a.frozenBalance.subtract(found.frozenCash);
			}
			found.cancelled = true;
			return found;
		}
	}

	/** 现金认购撤回一部分或全部金额：退回撤回的金额，撤完即为已撤 */
	public synchronized EtfOrder cancelSubscription(TradeBook.Account a, String entrustNo, String amountText) throws TradeBook.TradeException {
		EtfOrder found = null;
		for (EtfOrder o : orders) {
			if (o.account == a && CASH_SUBSCRIPTION.equals(o.kind) && !o.cancelled && String.valueOf(o.entrustNo).equals(entrustNo)) {
				found = o;
			}
		}
		if (found == null) {
			throw new TradeBook.TradeException(-67, "现金认购委托" + entrustNo + "不存在或已撤");
		}
		BigDecimal cash;
		try {
			cash = new BigDecimal(amountText.trim()).setScale(2);
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-62, "撤单金额不正确");
		}
		if (cash.signum() <= 0 || cash.compareTo(found.frozenCash) > 0) {
			throw new TradeBook.TradeException(-62, "撤单金额不正确");
		}
		synchronized (book) {
			a.frozenBalance = a.frozenBalance.subtract(cash);
			found.frozenCash = found.frozenCash.subtract(cash);
			found.cancelled = found.frozenCash.signum() == 0;
			return found;
		}
	}

	/** 按最小申赎单位折成的单位数 */
	private static long units(Etf etf, String code, String amountText, String what) throws TradeBook.TradeException {
		if (etf == null) {
			throw new TradeBook.TradeException(-61, "不是可" + what + "的ETF：" + code);
		}
		long amount;
		try {
			amount = new BigDecimal(amountText).longValueExact();
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-62, what + "数量不正确");
		}
		if (amount <= 0 || amount % etf.unit != 0) {
			throw new TradeBook.TradeException(-63, what + "数量须为最小申赎单位" + etf.unit + "份的整数倍");
		}
		return amount / etf.unit;
	}

	synchronized EtfOrder redeem(TradeBook.Account a, String code, String amountText) throws TradeBook.TradeException {
		Etf etf = etfs.get(code);
		long units = units(etf, code, amountText, "赎回");
		synchronized (book) {
			TradeBook.Holding held = a.holdings.get(code);
			if (held == null || held.getEnableAmount() < units * etf.unit) {
				throw new TradeBook.TradeException(-66, "可赎回份额不足");
			}
			BigDecimal cash = etf.cash.multiply(BigDecimal.valueOf(units));
			EtfOrder o = new EtfOrder(nextEntrustNo++, REDEEM, a, etf, units * etf.unit, BigDecimal.ZERO);
			held.frozenAmount += units * etf.unit;
			for (Map.Entry<String, Long> e : etf.basket.entrySet()) {
				TradeBook.Holding h = a.holdings.get(e.getKey());
				if (h == null) {
					h = new TradeBook.Holding(book.getSecurity(e.getKey()), 0, BigDecimal.ZERO);
					a.holdings.put(e.getKey(), h);
				}
				h.currentAmount += e.getValue() * units;
			}
			a.currentBalance = a.currentBalance.add(cash);
			orders.add(o);
			return o;
		}
	}

	public synchronized EtfOrder subscribe(TradeBook.Account a, String code, String amountText) throws TradeBook.TradeException {
		Etf etf = etfs.get(code);
		if (etf == null) {
			throw new TradeBook.TradeException(-61, "不是可认购的ETF：" + code);
		}
		BigDecimal cash;
		try {
			cash = new BigDecimal(amountText).setScale(2);
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-62, "认购金额不正确");
		}
		if (cash.signum() <= 0) {
			throw new TradeBook.TradeException(-62, "认购金额不正确");
		}
		synchronized (book) {
			if (a.getEnableBalance().compareTo(cash) < 0) {
				throw new TradeBook.TradeException(-65, "可用资金不足");
			}
			EtfOrder o = new EtfOrder(nextEntrustNo++, CASH_SUBSCRIPTION, a, etf, 0, cash);
			a.frozenBalance = a.frozenBalance.add(cash);
			orders.add(o);
			return o;
		}
	}

	/** 货币ETF按金额申购：冻结申购金额，撤单时退回 */
	public synchronized EtfOrder moneyPurchase(TradeBook.Account a, String code, String balanceText) throws TradeBook.TradeException {
		Etf etf = moneyEtfs.get(code);
		if (etf == null) {
			throw new TradeBook.TradeException(-68, "不是货币ETF：" + code);
		}
		BigDecimal cash;
		try {
			cash = new BigDecimal(balanceText.trim()).setScale(2);
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-62, "申购金额不正确");
		}
		if (cash.signum() <= 0) {
			throw new TradeBook.TradeException(-62, "申购金额不正确");
		}
		synchronized (book) {
			if (a.getEnableBalance().compareTo(cash) < 0) {
				throw new TradeBook.TradeException(-65, "可用资金不足");
			}
			EtfOrder o = new EtfOrder(nextEntrustNo++, MONEY_PURCHASE, a, etf, 0, cash);
			a.frozenBalance = a.frozenBalance.add(cash);
			orders.add(o);
			return o;
		}
	}

	/** 货币ETF按份申购（ETF申购界面）：冻结份数乘净值（昨收）的现金，撤单时退回 */
	public synchronized EtfOrder moneyPurchaseShares(TradeBook.Account a, String code, String amountText) throws TradeBook.TradeException {
		Etf etf = moneyEtfs.get(code);
		long amount;
		try {
			amount = new BigDecimal(amountText.trim()).longValueExact();
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-62, "申购数量不正确");
		}
		if (amount <= 0) {
			throw new TradeBook.TradeException(-62, "申购数量不正确");
		}
		BigDecimal cash = book.getSecurity(code).preClose.multiply(BigDecimal.valueOf(amount)).setScale(2);
		synchronized (book) {
			if (a.getEnableBalance().compareTo(cash) < 0) {
				throw new TradeBook.TradeException(-65, "可用资金不足");
			}
			EtfOrder o = new EtfOrder(nextEntrustNo++, MONEY_PURCHASE, a, etf, amount, cash);
			a.frozenBalance = a.frozenBalance.add(cash);
			orders.add(o);
			return o;
		}
	}

	/** 货币ETF赎回：冻结赎回的份额，撤单时解冻 */
	public synchronized EtfOrder moneyRedeem(TradeBook.Account a, String code, String amountText) throws TradeBook.TradeException {
		Etf etf = moneyEtfs.get(code);
		if (etf == null) {
			throw new TradeBook.TradeException(-68, "不是货币ETF：" + code);
		}
		long amount;
		try {
			amount = new BigDecimal(amountText.trim()).longValueExact();
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-63, "赎回份额不正确");
		}
		synchronized (book) {
			TradeBook.Holding h = a.holdings.get(code);
			if (amount <= 0 || h == null || h.getEnableAmount() < amount) {
				throw new TradeBook.TradeException(-66, "可赎回份额不足");
			}
			EtfOrder o = new EtfOrder(nextEntrustNo++, MONEY_REDEEM, a, etf, amount, BigDecimal.ZERO);
			h.frozenAmount += amount;
			o.frozenShares.put(code, amount);
			orders.add(o);
			return o;
		}
	}

	public synchronized EtfOrder purchase(TradeBook.Account a, String code, String amountText) throws TradeBook.TradeException {
		Etf etf = etfs.get(code);
		long units = units(etf, code, amountText, "申购");
		synchronized (book) {
			for (Map.Entry<String, Long> e : etf.basket.entrySet()) {
				TradeBook.Holding h = a.holdings.get(e.getKey());
				if (h == null || h.getEnableAmount() < e.getValue() * units) {
					throw new TradeBook.TradeException(-64, "成份股" + e.getKey() + "可用数量不足");
				}
			}
			BigDecimal cash = etf.cash.multiply(BigDecimal.valueOf(units));
			if (a.getEnableBalance().compareTo(cash) < 0) {
				throw new TradeBook.TradeException(-65, "现金替代可用资金不足");
			}
			EtfOrder o = new EtfOrder(nextEntrustNo++, PURCHASE, a, etf, units * etf.unit, cash);
			for (Map.Entry<String, Long> e : etf.basket.entrySet()) {
				a.holdings.get(e.getKey()).frozenAmount += e.getValue() * units;
				o.frozenShares.put(e.getKey(), e.getValue() * units);
			}
			a.frozenBalance = a.frozenBalance.add(cash);
			orders.add(o);
			return o;
		}
	}
}
