/*
 * Stand-in for the OTC counter's reservations of securities-firm products (预约认购、预约申购、预约赎回、
 * 预约撤单), which can't be had: over the products, shares and cash that OtcDesk and TradeBook keep,
 * an account books a subscription inside a product's raise window, or a purchase or redemption for
 * the product's next open day; the booking is checked as an order is (product, minimum, risk level,
 * cash or share) and freezes the cash or share until it is cancelled. Functions of module 103:
 * 10070 product issue data, 10071 reserve subscription, 10072 reserve purchase, 10073 reserve
 * redemption, 10076 reservations, 10075 cancel. Test code only; the app does not carry it.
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
 * 模拟券商理财预约委托：10070 产品发行信息（prod_code、prod_type），10071 预约认购、10072 预约申购（prod_code、prodta_no、
 * entrust_balance、hope_date），10073 预约赎回（entrust_amount），10076 预约查询（query_mode 1 只列可撤的），10075 预约撤单（allot_no）
 */
public final class OtcReserveDesk {
	/** 券商理财产品的产品类别 */
	static final String PROD_TYPE = "5";
	/** 允许的业务：预约认购、预约申购、预约赎回 */
	public static final String RESERVE_SUBSCRIBE = "49020";
	public static final String RESERVE_PURCHASE = "49021";
	public static final String RESERVE_REDEEM = "49022";
	/** 募集期的天数（从今天起） */
	static final int RAISE_DAYS = 14;

	/** 预约委托 */
	public static final class Reservation {
		public final int allotNo;
		public final OtcDesk.Product product;
		/** 49020 预约认购，49021 预约申购，49022 预约赎回 */
		public final String business;
		/** 认购、申购为金额，赎回为份额 */
		public final BigDecimal value;
		/** 预约日期，yyyyMMdd */
		public final String hopeDate;
		public final String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String status = TradeBook.STATUS_REPORTED;

		Reservation(int allotNo, OtcDesk.Product product, String business, BigDecimal value, String hopeDate) {
			this.allotNo = allotNo;
			this.product = product;
			this.business = business;
			this.value = value;
			this.hopeDate = hopeDate;
		}

		public String getStatus() {
			return status;
		}

		String businessName() {
			return RESERVE_SUBSCRIBE.equals(business) ? "预约认购" : RESERVE_PURCHASE.equals(business) ? "预约申购" : "预约赎回";
		}
	}

	private final TradeBook book;
	private final FundDesk funds;
	private final OtcDesk otc;
	private final Map<String, List<Reservation>> reservations = new LinkedHashMap<String, List<Reservation>>();
	private int nextAllot = 7001;

	public OtcReserveDesk(TradeBook book, FundDesk funds, OtcDesk otc) {
		this.book = book;
		this.funds = funds;
		this.otc = otc;
	}

	public List<Reservation> getReservations(String fundAccount) {
		synchronized (otc) {
			return new ArrayList<Reservation>(reservations(fundAccount));
		}
	}

	private List<Reservation> reservations(String fundAccount) {
		List<Reservation> l = reservations.get(fundAccount);
		if (l == null) {
			l = new ArrayList<Reservation>();
			reservations.put(fundAccount, l);
		}
		return l;
	}

	/** 募集期（状态2）的产品从今天起募集 RAISE_DAYS 天；其他产品没有募集期 */
	static String[] raiseWindow(OtcDesk.Product p) {
		return "2".equals(p.status) ? new String[] { HttpStandIn.daysFromToday(0), HttpStandIn.daysFromToday(RAISE_DAYS) } : new String[] { "0", "0" };
	}

	/** 下一开放日：开放期（状态1）的产品每月1日开放，即下月1日；其他产品为0（未设开放日） */
	public static String openDate(OtcDesk.Product p) {
		if (!"1".equals(p.status)) {
			return "0";
		}
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, 1);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	/** 产品允许的预约业务：募集期可预约认购，开放期可预约申购、赎回 */
	static String allowedBusiness(OtcDesk.Product p) {
		return "2".equals(p.status) ? RESERVE_SUBSCRIBE : "1".equals(p.status) ? RESERVE_PURCHASE + "," + RESERVE_REDEEM : "";
	}

	private OtcDesk.Product product(String code, String taNo) throws TradeBook.TradeException {
		OtcDesk.Product p = code == null ? null : otc.getProduct(code.trim());
		if (p == null || !OtcDesk.SECURITIES.equals(p.kind) || taNo != null && taNo.length() > 0 && !taNo.equals(p.taNo)) {
			throw new TradeBook.TradeException(-531, "产品代码" + code + "不存在");
		}
		return p;
	}

	private static BigDecimal positive(String text, String what) throws TradeBook.TradeException {
		try {
			BigDecimal v = new BigDecimal(text.trim());
			if (v.signum() > 0) {
				return v;
			}
		} catch (RuntimeException e) {
			// 下面报错
		}
		throw new TradeBook.TradeException(-532, what + "错误");
	}

	/**
	 * 预约：产品须允许该业务，预约日期须在募集期内（认购）或为下一开放日（申购、赎回）；认购、申购的金额不低于产品最低金额，
	 * 客户风险等级不低于产品的，不超过可用资金，冻结资金；赎回份额不超过可用份额，冻结份额
	 */
	public Reservation reserve(TradeBook.Account a, String business, String code, String taNo, String valueText,
			String hopeDate) throws TradeBook.TradeException {
		synchronized (otc) {
			return book(a, business, code, taNo, valueText, hopeDate);
		}
	}

	private Reservation book(TradeBook.Account a, String business, String code, String taNo, String valueText,
			String hopeDate) throws TradeBook.TradeException {
		OtcDesk.Product p = product(code, taNo);
		if (!allowedBusiness(p).contains(business)) {
			throw new TradeBook.TradeException(-533, p.name + "当前不可" + new Reservation(0, p, business, null, null).businessName());
		}
		String date = hopeDate == null ? "" : hopeDate.trim();
		if (RESERVE_SUBSCRIBE.equals(business)) {
			String[] window = raiseWindow(p);
			if (!date.matches("\\d{8}") || date.compareTo(window[0]) < 0 || date.compareTo(window[1]) > 0) {
				throw new TradeBook.TradeException(-534, "预约日期须在募集期" + window[0] + "--" + window[1] + "之间");
			}
		} else if (!date.equals(openDate(p))) {
			throw new TradeBook.TradeException(-534, "预约日期须为产品开放日" + openDate(p));
		}
		BigDecimal value;
		if (RESERVE_REDEEM.equals(business)) {
			value = positive(valueText == null ? "" : valueText, "赎回份额");
			OtcDesk.Share s = otc.getShare(a.fundAccount, p.code);
			if (s == null || s.getEnable().compareTo(value) < 0) {
				throw new TradeBook.TradeException(-535, "可用份额不足");
			}
			s.frozen = s.frozen.add(value);
		} else {
			value = positive(valueText == null ? "" : valueText, "委托金额").setScale(2, RoundingMode.HALF_UP);
			if (value.compareTo(p.minBalance) < 0) {
				throw new TradeBook.TradeException(-536, "委托金额低于产品最低金额" + p.minBalance.toPlainString());
			}
			int level = funds.getRiskLevel(a.fundAccount);
			if (level < p.riskLevel) {
				throw new TradeBook.TradeException(-537, "产品风险等级（" + FundDesk.RISK_NAMES[p.riskLevel] + "）高于您的风险承受能力（"
						+ FundDesk.RISK_NAMES[level] + "）");
			}
			if (value.compareTo(a.getEnableBalance()) > 0) {
				throw new TradeBook.TradeException(-538, "可用资金不足");
			}
			a.frozenBalance = a.frozenBalance.add(value);
		}
		Reservation r = new Reservation(nextAllot++, p, business, value, date);
		reservations(a.fundAccount).add(r);
		return r;
	}

	/** 预约撤单：本账户已报的预约，解冻资金或份额 */
	public Reservation cancel(TradeBook.Account a, String allotNo) throws TradeBook.TradeException {
		synchronized (otc) {
			return withdraw(a, allotNo);
		}
	}

	private Reservation withdraw(TradeBook.Account a, String allotNo) throws TradeBook.TradeException {
		Reservation found = null;
		for (Reservation r : reservations(a.fundAccount)) {
			if (String.valueOf(r.allotNo).equals(allotNo == null ? null : allotNo.trim())) {
				found = r;
			}
		}
		if (found == null || !TradeBook.STATUS_REPORTED.equals(found.status)) {
			throw new TradeBook.TradeException(-539, "预约" + (allotNo == null ? "" : allotNo) + "不可撤");
		}
		if (RESERVE_REDEEM.equals(found.business)) {
			OtcDesk.Share s = otc.getShare(a.fundAccount, found.product.code);
			s.frozen = s.frozen.subtract(found.value);
		} else {
			a.frozenBalance = a.frozenBalance.subtract(found.value);
		}
		found.status = TradeBook.STATUS_CANCELLED;
		return found;
	}

	/** 在网关上登记预约的功能号 */
	public void registerWith(GatewayServer gateway) {
		// 10070 产品发行信息：按 prod_code 时一行（非查询格式），否则 prod_type 类的全部（查询格式，列表用）
		gateway.register(103, 10070, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				String code = r.param("prod_code");
				String type = r.param("prod_type");
				GatewayServer.Table t = new GatewayServer.Table().column("prod_code", "产品代码").column("prod_name", "产品名称")
						.column("prodrisk_level", "风险等级").column("min_share", "最低金额").column("ipo_begin_date")
						.column("ipo_end_date").column("prod_end_date").column("prodpre_ratio").column("prodta_no").column("prod_type")
						.column("econtract_flag").column("econtract_content").column("en_allow_busin");
				synchronized (otc) {
					for (OtcDesk.Product p : otc.getProducts()) {
						if (!OtcDesk.SECURITIES.equals(p.kind) || code != null && !code.equals(p.code) || type != null && !PROD_TYPE.equals(type)) {
							continue;
						}
						String[] window = raiseWindow(p);
						t.row(p.code, p.name, String.valueOf(p.riskLevel), p.minBalance.toPlainString(), window[0], window[1],
								p.endDate, p.yield, p.taNo, PROD_TYPE, "0", "", allowedBusiness(p));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(code == null));
			}
		});
		gateway.register(103, 10071, reserving(RESERVE_SUBSCRIBE, "entrust_balance"));
		gateway.register(103, 10072, reserving(RESERVE_PURCHASE, "entrust_balance"));
		gateway.register(103, 10073, reserving(RESERVE_REDEEM, "entrust_amount"));
		// 10076 预约查询（查询格式）：query_mode 1 只列已报可撤的
		gateway.register(103, 10076, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("allot_no", "申请编号").column("prod_code", "产品代码")
						.column("prod_name", "产品名称").column("business_name", "业务").column("entrust_balance", "金额/份额")
						.column("hope_date", "预约日期").column("entrust_status", "状态").column("prodta_no");
				synchronized (otc) {
					for (Reservation o : reservations(a.fundAccount)) {
						boolean standing = TradeBook.STATUS_REPORTED.equals(o.status);
						if (standing || !"1".equals(r.param("query_mode"))) {
							t.row(String.valueOf(o.allotNo), o.product.code, o.product.name, o.businessName(), o.value.toPlainString(),
									o.hopeDate, standing ? "已报" : "已撤", o.product.taNo);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		gateway.register(103, 10075, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				return GatewayServer.Reply.ok(row(cancel(session(r), r.param("allot_no"))));
			}
		});
	}

	private GatewayServer.Function reserving(final String business, final String valueField) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				return GatewayServer.Reply.ok(row(reserve(a, business, r.param("prod_code"), r.param("prodta_no"),
						r.param(valueField), r.param("hope_date"))));
			}
		};
	}

	private static byte[] row(Reservation o) {
		String no = String.valueOf(o.allotNo);
		GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no").column("entrust_no")
				.column("allot_no").column("status");
		t.row("0", no, no, no, o.status);
		return t.toBytes(false);
	}

	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}
}
