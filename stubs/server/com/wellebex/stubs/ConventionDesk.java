/*
 * Stand-in for the counter's agreed refinancing (转融通约定融资／融券, module 103), which can't be had.
 * Each account has an agreed financing line and the counter a pool of shares it may lend on agreed
 * terms. An application (9013 money, 9014 shares) on T+0 terms becomes a contract at once; on T+1 or
 * mixed terms it waits and may be cancelled (9017). Contracts can be extended (9015), returned
 * (9016) or converted to another term (9020); the queries list applications and contracts.
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 转融通约定业务：约定融资额度（按账户）、约定融券券源（按证券）、约定申请与约定合约。
 * 申请方式 0 为 T+0 约定（即时成为合约），1 T+1 约定、2 混合模式（待成交，可撤）
 */
public final class ConventionDesk {

	/** 约定申请 */
	public static final class Application {
		public final int id;
		public final TradeBook.Account account;
		/** 0 融资、1 融券 */
		public final String kind;
		public final String mode;
		public final String term;
		public final TradeBook.Security security;
		public final BigDecimal quantity;
		final String date = today();
		final String startDate;
		final String endDate;
		String status = "已报";
		Contract contract;

		Application(int id, TradeBook.Account account, String kind, String mode, String term, TradeBook.Security security,
				BigDecimal quantity, String startDate, String endDate) {
			this.id = id;
			this.account = account;
			this.kind = kind;
			this.mode = mode;
			this.term = term;
			this.security = security;
			this.quantity = quantity;
			this.startDate = startDate;
			this.endDate = endDate;
		}

		public String getStatus() {
			return status;
		}

		public Contract getContract() {
			return contract;
		}
	}

	/** 约定合约：融资合约的数量为未还金额，融券合约为未还股数 */
	public static final class Contract {
		public final int id;
		public final Application application;
		String term;
		BigDecimal open;
		final String beginDate = today();
		String endDate;
		/** 展期次数 */
		int extensions;
		/** 头寸类型：共用头寸或订单头寸，头寸合约转换（9020）在两者间转换 */
		String position = SHARED;

		Contract(int id, Application application) {
			this.id = id;
			this.application = application;
			this.term = application.term;
			this.open = application.quantity;
			this.endDate = plusDays(beginDate, Integer.parseInt(term));
		}

		public BigDecimal getOpen() {
			return open;
		}

		public String getTerm() {
			return term;
		}

		public String getEndDate() {
			return endDate;
		}

		public int getExtensions() {
			return extensions;
		}

		public String getPosition() {
			return position;
		}
	}

	public static final String SHARED = "共用头寸";
	public static final String ORDERED = "订单头寸";

	private final TradeBook book;
	private final Map<String, BigDecimal> lines = new LinkedHashMap<String, BigDecimal>();
	private final Map<String, Long> pool = new LinkedHashMap<String, Long>();
	private final List<Application> applications = new ArrayList<Application>();
	private final List<Contract> contracts = new ArrayList<Contract>();
	private int serial = 8000;

	private ConventionDesk(TradeBook book) {
		this.book = book;
		lines.put("10000001", new BigDecimal("300000.00"));
		lines.put("10000002", new BigDecimal("50000.00"));
		pool.put("600000", 5000L);
	}

	public List<Application> getApplications() {
		synchronized (book) {
			return new ArrayList<Application>(applications);
		}
	}

	public List<Contract> getContracts() {
		synchronized (book) {
			return new ArrayList<Contract>(contracts);
		}
	}

	/** 可申请的约定融资金额：额度减去未撤申请与未还合约占用的部分 */
	public BigDecimal getEnableBalance(String fundAccount) {
		synchronized (book) {
			BigDecimal line = lines.get(fundAccount);
			BigDecimal v = line == null ? BigDecimal.ZERO : line;
			for (Application a : applications) {
				if (a.account.fundAccount.equals(fundAccount) && "0".equals(a.kind) && !"已撤".equals(a.status)) {
					v = v.subtract(a.contract == null ? a.quantity : a.contract.open);
				}
			}
			return v.setScale(2, RoundingMode.HALF_UP);
		}
	}

	/** 可约定融券的数量：券源余量 */
	public long getEnableAmount(String code) {
		synchronized (book) {
			Long n = pool.get(code);
			return n == null ? 0 : n;
		}
	}

	public static ConventionDesk install(GatewayServer gateway) {
		final ConventionDesk desk = new ConventionDesk(gateway.getBook());
		final TradeBook book = gateway.getBook();
		// 9011 可约定融资金额
		gateway.register(103, 9011, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("high_balance");
				t.row(desk.getEnableBalance(a.fundAccount).toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9010 可约定融券数量
		gateway.register(103, 9010, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("high_amount");
				t.row(r.param("stock_code"), String.valueOf(desk.getEnableAmount(r.param("stock_code"))));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9012 约定融券券源：可约定融入的证券及数量
		gateway.register(103, 9012, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("high_amount", "可融数量").column("exchange_type");
				for (Map.Entry<String, Long> e : desk.pool.entrySet()) {
					TradeBook.Security s = book.getSecurity(e.getKey());
					t.row(s.code, s.name, String.valueOf(e.getValue()), s.exchangeType);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 9013 约定融资申请、9014 约定融券申请
		for (final String kind : new String[] { "0", "1" }) {
			gateway.register(103, "0".equals(kind) ? 9013 : 9014, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					Application a = desk.apply(desk.session(r), kind, r.param("refpreapply_mode"), r.param("ref_term"), r.param("stock_code"),
							r.param("0".equals(kind) ? "entrust_balance" : "entrust_amount"), r.param("start_date"), r.param("end_date"));
					GatewayServer.Table t = new GatewayServer.Table().column("refpreapply_id");
					t.row(String.valueOf(a.id));
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
		}
		// 9018 约定申请（action_in 为 1 时只列可撤的），9090 历史约定申请（按申请日期）
		for (final int function : new int[] { 9018, 9090 }) {
			gateway.register(103, function, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = desk.session(r);
					boolean cancellable = function == 9018 && "1".equals(r.param("action_in"));
					GatewayServer.Table t = new GatewayServer.Table().column("refpreapply_id", "申请编号").column("business_name", "业务")
							.column("stock_name", "证券名称").column("entrust_quantity", "申请数量").column("ref_term", "期限")
							.column("status_name", "状态").column("init_date", "申请日期").column("stock_code").column("entrust_bs")
							.column("entrust_no");
					for (Application p : desk.applications) {
						if (p.account != a || (cancellable && !"已报".equals(p.status))
								|| (function == 9090 && !between(p.date, r.param("begin_date"), r.param("end_date")))) {
							continue;
						}
						t.row(String.valueOf(p.id), "0".equals(p.kind) ? "约定融资" : "约定融券", p.security == null ? "" : p.security.name,
								p.quantity.toPlainString(), p.term, p.status, p.date, p.security == null ? "" : p.security.code,
								"0".equals(p.kind) ? "1" : "2", String.valueOf(p.id));
					}
					return GatewayServer.Reply.ok(t.toBytes(true));
				}
			});
		}
		// 9017 撤销约定申请
		gateway.register(103, 9017, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				Application p = desk.application(a, r.param("refpreapply_id"));
				if (!"已报".equals(p.status)) {
					throw new TradeBook.TradeException(-93, "申请" + p.id + p.status + "，不能撤销");
				}
				p.status = "已撤";
				if ("1".equals(p.kind)) {
					desk.pool.put(p.security.code, desk.getEnableAmount(p.security.code) + p.quantity.longValue());
				}
				GatewayServer.Table t = new GatewayServer.Table().column("refpreapply_id");
				t.row(String.valueOf(p.id));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9019 约定合约（未了结的），9091 历史约定合约（按起始日期）
		for (final int function : new int[] { 9019, 9091 }) {
			gateway.register(103, function, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = desk.session(r);
					GatewayServer.Table t = new GatewayServer.Table().column("cashcompact_id", "合约编号").column("business_name", "业务")
							.column("stock_name", "证券名称").column("compact_balance", "未还数量").column("ref_term", "期限")
							.column("ref_rate", "费率").column("begin_date", "起始日期").column("end_date", "到期日期")
							.column("position_name", "头寸类型").column("compact_id").column("precompact_id").column("stock_code").column("exchange_type")
							.column("stock_account");
					for (Contract k : desk.contracts) {
						Application p = k.application;
						if (p.account != a || (function == 9019 && k.open.signum() == 0)
								|| (function == 9091 && !between(k.beginDate, r.param("begin_date"), r.param("end_date")))) {
							continue;
						}
						String id = String.valueOf(k.id);
						t.row(id, "0".equals(p.kind) ? "约定融资" : "约定融券", p.security == null ? "" : p.security.name, k.open.toPlainString(),
								k.term, RefinanceDesk.RATES.get(k.term), k.beginDate, k.endDate, k.position, id, id,
								p.security == null ? "" : p.security.code, p.security == null ? "" : p.security.exchangeType,
								p.security == null ? "" : a.getStockAccount(p.security.exchangeType));
					}
					return GatewayServer.Reply.ok(t.toBytes(true));
				}
			});
		}
		// 9015 合约展期：到期日再延一个期限
		gateway.register(103, 9015, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Contract k = desk.contract(desk.session(r), r.param("cashcompact_id"));
				k.extensions++;
				k.endDate = plusDays(k.endDate, Integer.parseInt(k.term));
				return desk.applied();
			}
		});
		// 9016 合约归还：融资合约以可用资金归还，融券合约归还的股数回到券源
		gateway.register(103, 9016, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				Contract k = desk.contract(a, r.param("cashcompact_id"));
				BigDecimal back = parse(r.param("entrust_amount"));
				if (back == null || back.signum() <= 0 || back.compareTo(k.open) > 0) {
					throw new TradeBook.TradeException(-94, "归还数量应在0与未还数量" + k.open.toPlainString() + "之间");
				}
				if ("0".equals(k.application.kind)) {
					if (back.compareTo(a.getEnableBalance()) > 0) {
						throw new TradeBook.TradeException(-56, "可用资金不足");
					}
					a.currentBalance = a.currentBalance.subtract(back);
				} else {
					desk.pool.put(k.application.security.code, desk.getEnableAmount(k.application.security.code) + back.longValue());
				}
				k.open = k.open.subtract(back);
				return desk.applied();
			}
		});
		// 9020 头寸合约转换：合约的一部分（trans_amount）转为新期限、另一头寸类型的合约（trans_flag 0 共用变订单，1 订单变共用）
		gateway.register(103, 9020, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				Contract k = desk.contract(a, r.param("cashcompact_id"));
				BigDecimal part = parse(r.param("trans_amount"));
				String term = r.param("ref_term");
				if (part == null || part.signum() <= 0 || part.compareTo(k.open) > 0) {
					throw new TradeBook.TradeException(-94, "转换数量应在0与未还数量" + k.open.toPlainString() + "之间");
				}
				if (RefinanceDesk.RATES.get(term) == null) {
					throw new TradeBook.TradeException(-81, "不支持的期限" + term);
				}
				String from = "1".equals(r.param("trans_flag")) ? ORDERED : SHARED;
				if (!from.equals(k.position)) {
					throw new TradeBook.TradeException(-97, "合约" + k.id + "为" + k.position + "，不能按" + from + "转换");
				}
				Application p = k.application;
				Application moved = new Application(++desk.serial, a, p.kind, p.mode, term, p.security, part, today(), today());
				moved.status = "已成交";
				moved.contract = new Contract(++desk.serial, moved);
				moved.contract.position = SHARED.equals(from) ? ORDERED : SHARED;
				k.open = k.open.subtract(part);
				desk.applications.add(moved);
				desk.contracts.add(moved.contract);
				return desk.applied();
			}
		});
		return desk;
	}

	/** 以账户名义提交约定申请（如柜台端录入）：kind 0 融资（quantity 为金额）、1 融券（quantity 为股数） */
	public Application apply(String fundAccount, String kind, String mode, String term, String code, String quantity) throws TradeBook.TradeException {
		synchronized (book) {
			return apply(book.getAccount(fundAccount), kind, mode, term, code, quantity, today(), today());
		}
	}

	Application apply(TradeBook.Account a, String kind, String mode, String term, String code, String quantityText, String startDate,
			String endDate) throws TradeBook.TradeException {
		if (RefinanceDesk.RATES.get(term) == null) {
			throw new TradeBook.TradeException(-81, "不支持的期限" + term);
		}
		mode = mode == null ? "0" : mode;
		BigDecimal quantity = parse(quantityText);
		if (quantity == null || quantity.signum() <= 0) {
			throw new TradeBook.TradeException(-53, "0".equals(kind) ? "申请金额错误" : "申请数量错误");
		}
		TradeBook.Security security = null;
		if ("0".equals(kind)) {
			if (quantity.compareTo(getEnableBalance(a.fundAccount)) > 0) {
				throw new TradeBook.TradeException(-91, "约定融资额度不足，可用" + getEnableBalance(a.fundAccount).toPlainString());
			}
		} else {
			security = code == null ? null : book.getSecurity(code);
			if (security == null) {
				throw new TradeBook.TradeException(-51, "证券代码" + code + "不存在");
			}
			if (quantity.longValue() > getEnableAmount(code)) {
				throw new TradeBook.TradeException(-92, "可约定融券数量不足，可融" + getEnableAmount(code) + "股");
			}
			pool.put(code, getEnableAmount(code) - quantity.longValue());
		}
		Application p = new Application(++serial, a, kind, mode, term, security, quantity, startDate, endDate);
		applications.add(p);
		if ("0".equals(mode)) {
			p.status = "已成交";
			p.contract = new Contract(++serial, p);
			contracts.add(p.contract);
			if ("0".equals(kind)) {
				a.currentBalance = a.currentBalance.add(quantity);
			}
		}
		return p;
	}

	private GatewayServer.Reply applied() {
		GatewayServer.Table t = new GatewayServer.Table().column("refpreapply_id");
		t.row(String.valueOf(++serial));
		return GatewayServer.Reply.ok(t.toBytes(false));
	}

	private Application application(TradeBook.Account a, String id) throws TradeBook.TradeException {
		for (Application p : applications) {
			if (p.account == a && String.valueOf(p.id).equals(id)) {
				return p;
			}
		}
		throw new TradeBook.TradeException(-95, "没有申请" + id);
	}

	private Contract contract(TradeBook.Account a, String id) throws TradeBook.TradeException {
		for (Contract k : contracts) {
			if (k.application.account == a && String.valueOf(k.id).equals(id) && k.open.signum() > 0) {
				return k;
			}
		}
		throw new TradeBook.TradeException(-96, "没有未了结的合约" + id);
	}

	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}

	static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	static String plusDays(String date, int days) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyyMMdd").parse(date));
			c.add(Calendar.DAY_OF_MONTH, days);
			return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
		} catch (java.text.ParseException e) {
			return date;
		}
	}

	/** 日期在 begin..end 之间（缺一端时不限） */
	static boolean between(String date, String begin, String end) {
		return (begin == null || begin.isEmpty() || date.compareTo(begin) >= 0) && (end == null || end.isEmpty() || date.compareTo(end) <= 0);
	}

	private static BigDecimal parse(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
