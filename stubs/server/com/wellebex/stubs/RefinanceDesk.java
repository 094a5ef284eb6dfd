/*
 * Stand-in for the counter's refinancing securities lending (转融通出借, module 103, functions
 * 9003, 9050, 9051, 9055, 9052, 9056, 9057): a client lends shares it holds for a term at the
 * reference rate; the lent shares stay frozen in its holding while the lending order stands, and
 * cancelling the order frees them. When the securities finance corporation takes an order
 * (match), the shares leave the holding and the order becomes a lending contract that runs for
 * its term; the contract and today's deal queries list those, and an early recall (9053) sets the
 * date by which the borrower must return the shares before the term ends; agreeing to the
 * securities finance corporation's extension (9054, naming its contract number) runs the contract
 * another term. The history queries list the orders (9092) and deals (9093) whose dates fall in
 * the range asked for, the past contracts (28365) those whose deal date does, and the lender
 * information (28364) sums up the open contracts. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 转融通出借：参考费率按期限，可出借数量为持仓可用数量，出借委托冻结出借的证券
 */
public final class RefinanceDesk {

	/** 出借参考费率（年化%），按期限天数 */
	static final Map<String, String> RATES = new LinkedHashMap<String, String>();

	static {
		RATES.put("3", "1.50");
		RATES.put("7", "1.60");
		RATES.put("14", "1.80");
		RATES.put("28", "2.00");
		RATES.put("182", "2.50");
	}

	/** 出借委托 */
	public static final class Lending {
		public final int entrustNo;
		public final TradeBook.Account account;
		public final TradeBook.Security security;
		public final long amount;
		public final String term;
		public final String rate;
		final String time = new java.text.SimpleDateFormat("HHmmss").format(new java.util.Date());
		final String date = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
		String status = TradeBook.STATUS_REPORTED;
		/** 成交（成为合约）的日期与时间，未成交为空 */
		String dealDate;
		String dealTime;
		/** 提前索还日期与原因，未索还为空 */
		String preendDate;
		String preendReason;

		/** 同意展期的次数：每次展期合约再延一个期限 */
		int extensions;

		public String getEndDate() {
			return endDate(this);
		}

		public String getPreendDate() {
			return preendDate;
		}

		public String getStatus() {
			return status;
		}

		Lending(int entrustNo, TradeBook.Account account, TradeBook.Security security, long amount, String term, String rate) {
			this.entrustNo = entrustNo;
			this.account = account;
			this.security = security;
			this.amount = amount;
			this.term = term;
			this.rate = rate;
		}
	}

	private final TradeBook book;
	private final List<Lending> lendings = new ArrayList<Lending>();
	private int serial = 7000;

	private RefinanceDesk(TradeBook book) {
		this.book = book;
	}

	public List<Lending> getLendings() {
		synchronized (book) {
			return new ArrayList<Lending>(lendings);
		}
	}

	public static RefinanceDesk install(GatewayServer gateway) {
		final RefinanceDesk desk = new RefinanceDesk(gateway.getBook());
		final TradeBook book = gateway.getBook();
		// 9003 参考费率
		gateway.register(103, 9003, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String rate = RATES.get(r.param("ref_term"));
				if (rate == null) {
					throw new TradeBook.TradeException(-81, "不支持的出借期限" + r.param("ref_term"));
				}
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("ref_term").column("ref_rate");
				t.row(r.param("stock_code"), r.param("ref_term"), rate);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9050 可用（可出借）数量：持仓的可用数量
		gateway.register(103, 9050, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("enable_amount");
				t.row(r.param("stock_code"), String.valueOf(enableOf(a, r.param("stock_code"))));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9051 出借委托：按期限的参考费率出借持有的证券，出借数量冻结
		gateway.register(103, 9051, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				Lending l = desk.lend(a, r.param("stock_code"), r.param("ref_term"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no");
				t.row(String.valueOf(l.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9055 当日出借委托（type 为 1 时只列可撤的）
		gateway.register(103, 9055, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "委托编号").column("stock_name", "证券名称")
						.column("entrust_amount", "出借数量").column("ref_term", "期限(天)").column("ref_rate", "费率(%)")
						.column("entrust_status_name", "状态").column("stock_code", "证券代码").column("entrust_time", "委托时间")
						.column("allot_no").column("entrust_status");
				synchronized (book) {
					for (Lending l : desk.lendings) {
						boolean open = TradeBook.STATUS_REPORTED.equals(l.status);
						if (l.account == a && (open || !"1".equals(r.param("type")))) {
							t.row(String.valueOf(l.entrustNo), l.security.name, String.valueOf(l.amount), l.term, l.rate, open ? "已报" : TradeBook.STATUS_FILLED.equals(l.status) ? "已成" : "已撤",
									l.security.code, l.time, String.valueOf(l.entrustNo), l.status);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 9052 出借撤单：解冻出借的证券
		gateway.register(103, 9052, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				synchronized (book) {
					for (Lending l : desk.lendings) {
						if (l.account == a && String.valueOf(l.entrustNo).equals(r.param("entrust_no"))) {
							if (!TradeBook.STATUS_REPORTED.equals(l.status)) {
								throw new TradeBook.TradeException(-84, "该委托已撤，不能再撤");
							}
							TradeBook.Holding h = a.holdings.get(l.security.code);
							h.frozenAmount -= l.amount;
							l.status = TradeBook.STATUS_CANCELLED;
							GatewayServer.Table t = new GatewayServer.Table().column("entrust_no");
							t.row(String.valueOf(l.entrustNo));
							return GatewayServer.Reply.ok(t.toBytes(false));
						}
					}
				}
				throw new TradeBook.TradeException(-85, "无此出借委托" + r.param("entrust_no"));
			}
		});
		// 9056 出借合约：已成交的出借，合约编号、起始日、到期日（起始日加期限天数）
		gateway.register(103, 9056, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("compact_id", "合约编号").column("stock_name", "证券名称")
						.column("business_amount", "出借数量").column("ref_rate", "费率(%)").column("init_date", "起始日期")
						.column("end_date", "到期日期").column("stock_code", "证券代码").column("ref_term", "期限(天)")
						.column("entrust_no").column("contract_name").column("preend_date", "索还日期")
						.column("oppcsfc_compact_id", "证金合约编号");
				synchronized (book) {
					for (Lending l : desk.lendings) {
						if (l.account == a && l.dealDate != null && (r.param("stock_code") == null || r.param("stock_code").equals(l.security.code))) {
							t.row("C" + l.entrustNo, l.security.name, String.valueOf(l.amount), l.rate, l.dealDate, endDate(l),
									l.security.code, l.term, String.valueOf(l.entrustNo), l.security.name + "出借" + l.term + "天",
									l.preendDate == null ? "" : l.preendDate, "8" + l.entrustNo);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 9057 当日出借成交
		gateway.register(103, 9057, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "委托编号").column("stock_name", "证券名称")
						.column("business_amount", "成交数量").column("ref_rate", "费率(%)").column("business_time", "成交时间")
						.column("ref_term", "期限(天)").column("stock_code", "证券代码").column("compact_id", "合约编号");
				synchronized (book) {
					for (Lending l : desk.lendings) {
						if (l.account == a && today.equals(l.dealDate)) {
							t.row(String.valueOf(l.entrustNo), l.security.name, String.valueOf(l.amount), l.rate, l.dealTime, l.term,
									l.security.code, "C" + l.entrustNo);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 9053 提前索还：合约（按合约编号，未带时按证券代码）在到期前索还，索还日期不早于今天、早于到期日
		gateway.register(103, 9053, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
				String date = r.param("preend_date");
				synchronized (book) {
					for (Lending l : desk.lendings) {
						boolean named = r.param("compact_id") != null && r.param("compact_id").length() > 0
								? r.param("compact_id").equals("C" + l.entrustNo) : l.security.code.equals(r.param("stock_code"));
						if (l.account != a || l.dealDate == null || !named) {
							continue;
						}
						if (l.preendDate != null) {
							throw new TradeBook.TradeException(-87, "该合约已提前索还");
						}
						if (date == null || date.compareTo(today) < 0 || date.compareTo(endDate(l)) >= 0) {
							throw new TradeBook.TradeException(-88, "索还日期须在今天与到期日" + endDate(l) + "之间");
						}
						l.preendDate = date;
						l.preendReason = r.param("preend_reason");
						GatewayServer.Table t = new GatewayServer.Table().column("entrust_no");
						t.row(String.valueOf(++desk.serial));
						return GatewayServer.Reply.ok(t.toBytes(false));
					}
				}
				throw new TradeBook.TradeException(-89, "无此出借合约");
			}
		});
		// 9054 同意展期：对证金公司的展期申请（对手方证金合约编号）同意，数量为合约的出借数量，合约再延一个期限
		gateway.register(103, 9054, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				synchronized (book) {
					for (Lending l : desk.lendings) {
						boolean named = r.param("compact_id") != null && r.param("compact_id").length() > 0
								? r.param("compact_id").equals("C" + l.entrustNo) : l.security.code.equals(r.param("stock_code"));
						if (l.account != a || l.dealDate == null || !named) {
							continue;
						}
						if (!("8" + l.entrustNo).equals(r.param("oppcsfc_compact_id"))) {
							throw new TradeBook.TradeException(-90, "对手方证金合约编号不符");
						}
						if (!String.valueOf(l.amount).equals(r.param("entrust_amount"))) {
							throw new TradeBook.TradeException(-91, "展期数量须为合约数量" + l.amount);
						}
						if (l.preendDate != null) {
							throw new TradeBook.TradeException(-92, "该合约已提前索还，不能展期");
						}
						l.extensions++;
						GatewayServer.Table t = new GatewayServer.Table().column("entrust_no");
						t.row(String.valueOf(++desk.serial));
						return GatewayServer.Reply.ok(t.toBytes(false));
					}
				}
				throw new TradeBook.TradeException(-89, "无此出借合约");
			}
		});
		// 9092 历史出借委托、9093 历史出借成交：委托日或成交日在 begin_date..end_date 之间的
		for (final boolean deals : new boolean[] { false, true }) {
			gateway.register(103, deals ? 9093 : 9092, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
					String begin = r.param("begin_date") == null ? "" : r.param("begin_date");
					String end = r.param("end_date") == null ? "99999999" : r.param("end_date");
					GatewayServer.Table t = new GatewayServer.Table().column("init_date", deals ? "成交日期" : "委托日期")
							.column("entrust_no", "委托编号").column("stock_name", "证券名称")
							.column(deals ? "business_amount" : "entrust_amount", deals ? "成交数量" : "出借数量")
							.column("ref_term", "期限(天)").column("ref_rate", "费率(%)")
							.column(deals ? "compact_id" : "entrust_status_name", deals ? "合约编号" : "状态").column("stock_code", "证券代码");
					synchronized (book) {
						for (Lending l : desk.lendings) {
							String day = deals ? l.dealDate : l.date;
							if (l.account == a && day != null && day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
								t.row(day, String.valueOf(l.entrustNo), l.security.name, String.valueOf(l.amount), l.term, l.rate,
										deals ? "C" + l.entrustNo : TradeBook.STATUS_REPORTED.equals(l.status) ? "已报"
												: TradeBook.STATUS_FILLED.equals(l.status) ? "已成" : "已撤", l.security.code);
							}
						}
					}
					return GatewayServer.Reply.ok(t.toBytes(true));
				}
			});
		}
		// 28365 历史出借合约：成交日在 begin_date..end_date 之间的出借合约及其了结情况
		gateway.register(103, 28365, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String begin = r.param("begin_date") == null ? "" : r.param("begin_date");
				String end = r.param("end_date") == null ? "99999999" : r.param("end_date");
				String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
				GatewayServer.Table t = new GatewayServer.Table().column("init_date", "起始日期").column("compact_id", "合约编号")
						.column("stock_name", "证券名称").column("business_amount", "出借数量").column("end_date", "到期日期")
						.column("compact_status_name", "合约状态").column("ref_term", "期限(天)").column("ref_rate", "费率(%)")
						.column("stock_code", "证券代码");
				synchronized (book) {
					for (Lending l : desk.lendings) {
						if (l.account == a && l.dealDate != null && l.dealDate.compareTo(begin) >= 0 && l.dealDate.compareTo(end) <= 0) {
							String status = l.preendDate != null ? "提前索还" : endDate(l).compareTo(today) <= 0 ? "已到期" : "未到期";
							t.row(l.dealDate, "C" + l.entrustNo, l.security.name, String.valueOf(l.amount), endDate(l), status, l.term, l.rate,
									l.security.code);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 28364 出借人信息：客户资料与出借合约的汇总（未了结合约数与出借数量）
		gateway.register(103, 28364, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				int open = 0;
				long lent = 0;
				synchronized (book) {
					for (Lending l : desk.lendings) {
						if (l.account == a && l.dealDate != null && l.preendDate == null) {
							open++;
							lent += l.amount;
						}
					}
				}
				GatewayServer.Table t = new GatewayServer.Table().column("client_id", "客户编号").column("client_name", "客户姓名")
						.column("fund_account", "资金账号").column("branch_no", "营业部").column("compact_count", "出借合约数")
						.column("lend_amount", "出借数量");
				t.row(a.clientId, a.clientName, a.fundAccount, a.branchNo, String.valueOf(open), String.valueOf(lent));
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		return desk;
	}

	/** 证金公司接受出借委托：出借的证券离开持仓，委托成交为出借合约 */
	public void match(Lending l) throws TradeBook.TradeException {
		synchronized (book) {
			if (!TradeBook.STATUS_REPORTED.equals(l.status)) {
				throw new TradeBook.TradeException(-86, "该出借委托不在可成交状态");
			}
			TradeBook.Holding h = l.account.holdings.get(l.security.code);
			h.frozenAmount -= l.amount;
			h.currentAmount -= l.amount;
			if (h.currentAmount == 0) {
				l.account.holdings.remove(l.security.code);
			}
			java.util.Date now = new java.util.Date();
			l.dealDate = new java.text.SimpleDateFormat("yyyyMMdd").format(now);
			l.dealTime = new java.text.SimpleDateFormat("HHmmss").format(now);
			l.status = TradeBook.STATUS_FILLED;
		}
	}

	/** 合约到期日：成交日加期限天数 */
	static String endDate(Lending l) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		try {
			c.setTime(new java.text.SimpleDateFormat("yyyyMMdd").parse(l.dealDate));
		} catch (java.text.ParseException e) {
			throw new IllegalStateException(e);
		}
		c.add(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(l.term) * (1 + l.extensions));
		return new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	/** 出借委托：按期限的参考费率出借持有的证券，出借数量冻结 */
	public Lending lend(TradeBook.Account a, String code, String term, String amountText) throws TradeBook.TradeException {
		TradeBook.Security s = code == null ? null : book.getSecurity(code);
		if (s == null) {
			throw new TradeBook.TradeException(-51, "证券代码" + code + "不存在");
		}
		String rate = RATES.get(term);
		if (rate == null) {
			throw new TradeBook.TradeException(-81, "不支持的出借期限" + term);
		}
		long amount;
		try {
			amount = Long.parseLong(amountText);
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (amount <= 0 || amount % 100 != 0) {
			throw new TradeBook.TradeException(-82, "出借数量须为100股的整数倍");
		}
		synchronized (book) {
			if (enableOf(a, code) < amount) {
				throw new TradeBook.TradeException(-83, "可出借数量不足，可出借" + enableOf(a, code) + "股");
			}
			a.holdings.get(code).frozenAmount += amount;
			Lending l = new Lending(++serial, a, s, amount, term, rate);
			lendings.add(l);
			return l;
		}
	}

	private static long enableOf(TradeBook.Account a, String code) {
		TradeBook.Holding h = code == null ? null : a.holdings.get(code);
		return h == null ? 0 : h.getEnableAmount();
	}
}
