/*
 * Stand-in for the gateway's OTC fund counter (7400 series), which can't be had: the funds it sells
 * (codes, companies, net values, risk levels, charge rates), each account's fund shares, risk level,
 * fund orders, accounts at the fund companies, signed e-contracts and client rights (the e-sign
 * agreement's among them), answered from this data and state; its open orders are also listed and
 * cancelled through the after-hours cancel functions (7630, 7607). Cash comes from the TradeBook account.
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 模拟基金柜台：基金信息7413、认购7401、申购7402、赎回7403、转换7405、份额7411、分红方式7406、当日委托7410、撤单7404、业务适当性检查7423、基金公司7417、已开基金账户7414、基金开户7418、电子合同签署状态7439、可签署基金653与签署解约7437、客户权限开通207
 * <P>申购冻结资金、赎回与转换冻结份额，委托为已报状态，撤单后解冻；申购前比较客户与基金的风险等级</P>
 */
public final class FundDesk {

	/** 基金 */
	public static final class Fund {
		public final String code;
		public final String name;
		public final String company;
		public final String companyName;
		public final BigDecimal nav;
		/** 风险等级 1..5 */
		public final int riskLevel;
		/** 申购费率 */
		public final BigDecimal chargeRate;
		/** 基金状态：0 正常，1 发行（认购期） */
		String status = "0";

		Fund(String code, String name, String company, String companyName, String nav, int riskLevel, String chargeRate) {
			this.code = code;
			this.name = name;
			this.company = company;
			this.companyName = companyName;
			this.nav = new BigDecimal(nav);
			this.riskLevel = riskLevel;
			this.chargeRate = new BigDecimal(chargeRate);
		}
	}

	/** 基金份额 */
	public static final class Share {
		public final Fund fund;
		BigDecimal amount;
		BigDecimal frozen = BigDecimal.ZERO;
		/** 分红方式：0 红利再投资，1 现金分红 */
		String dividendMethod = "1";

		Share(Fund fund, BigDecimal amount) {
			this.fund = fund;
			this.amount = amount;
		}

		public BigDecimal getAmount() {
			return amount;
		}

		public BigDecimal getEnable() {
			return amount.subtract(frozen);
		}

		public String getDividendMethod() {
			return dividendMethod;
		}
	}

	/** 基金委托：申购按金额，赎回与转换按份额 */
	public static final class FundOrder {
		public final int serialNo;
		public final Fund fund;
		/** 020 认购，022 申购，024 赎回，036 转换 */
		public final String businessCode;
		/** 转换的转入基金 */
		Fund target;
		public final BigDecimal value;
		public final String date;
		public final String time;
		String status = TradeBook.STATUS_REPORTED;

		FundOrder(int serialNo, Fund fund, String businessCode, BigDecimal value) {
			this.serialNo = serialNo;
			this.fund = fund;
			this.businessCode = businessCode;
			this.value = value;
			Date now = new Date();
			this.date = new SimpleDateFormat("yyyyMMdd").format(now);
			this.time = new SimpleDateFormat("HHmmss").format(now);
		}

		public String getStatus() {
			return status;
		}
	}

	public static final String SUBSCRIBE = "020";
	public static final String PURCHASE = "022";
	public static final String REDEEM = "024";
	public static final String CONVERT = "036";

	static final String[] RISK_NAMES = { "", "保守型", "谨慎型", "稳健型", "积极型", "激进型" };

	private final TradeBook book;
	private final Map<String, Fund> funds = new LinkedHashMap<String, Fund>();
	private final Map<String, Map<String, Share>> shares = new HashMap<String, Map<String, Share>>();
	private final Map<String, List<FundOrder>> orders = new HashMap<String, List<FundOrder>>();
	private final Map<String, Integer> riskLevels = new HashMap<String, Integer>();
	/** 各账户已开户的基金公司（TA） */
	private final Map<String, Set<String>> companyAccounts = new HashMap<String, Set<String>>();
	/** 各账户开通的客户权限（如电子签名约定书的权限） */
	private final Map<String, String> clientRights = new HashMap<String, String>();
	/** 各账户已签署电子合同的基金 */
	private final Map<String, Set<String>> contracts = new HashMap<String, Set<String>>();
	private int nextSerial = 5001;
	/** 定投协议 */
	public final FixedInvestDesk plans;

	/** 带几只基金，账号10000001（稳健型，持有000011）和10000002（谨慎型） */
	public FundDesk(TradeBook book) {
		this.book = book;
		this.plans = new FixedInvestDesk(this, book);
		addFund(new Fund("000011", "华夏大盘精选", "01", "华夏基金", "1.2500", 3, "0.015"));
		addFund(new Fund("110022", "易方达消费行业", "02", "易方达基金", "2.3400", 4, "0.015"));
		addFund(new Fund("000198", "天弘余额宝", "03", "天弘基金", "1.0000", 1, "0"));
		riskLevels.put("10000001", Integer.valueOf(3));
		riskLevels.put("10000002", Integer.valueOf(2));
		shares("10000001").put("000011", new Share(funds.get("000011"), new BigDecimal("1000.00")));
		Fund issuing = new Fund("006001", "新发成长混合", "02", "易方达基金", "1.0000", 3, "0.012");
		issuing.status = "1";
		addFund(issuing);
		addFund(new Fund("000021", "华夏优势增长", "01", "华夏基金", "2.0000", 3, "0.015"));
		addFund(new Fund("202001", "南方稳健成长", "04", "南方基金", "1.5000", 3, "0.015"));
		for (String account : new String[] { "10000001", "10000002" }) {
			for (String company : new String[] { "01", "02", "03" }) {
				companyAccounts(account).add(company);
			}
		}
		contracts("10000001").add("000011");
	}

	private Set<String> contracts(String fundAccount) {
		Set<String> s = contracts.get(fundAccount);
		if (s == null) {
			s = new LinkedHashSet<String>();
			contracts.put(fundAccount, s);
		}
		return s;
	}

	/** 账户的客户权限，登录时带回 */
	public synchronized String getClientRights(String fundAccount) {
		String rights = clientRights.get(fundAccount);
		return rights == null ? "" : rights;
	}

	/** 开通客户权限：已有的不重复开通 */
	public synchronized String addClientRights(String fundAccount, String rights) throws TradeBook.TradeException {
		if (rights == null || rights.length() == 0) {
			throw new TradeBook.TradeException(-416, "权限不能为空");
		}
		String current = getClientRights(fundAccount);
		for (char c : rights.toCharArray()) {
			if (current.indexOf(c) >= 0) {
				throw new TradeBook.TradeException(-417, "权限" + c + "已开通");
			}
		}
		clientRights.put(fundAccount, current + rights);
		return current + rights;
	}

	/** 账户是否已签署该基金的电子合同 */
	public synchronized boolean hasContract(String fundAccount, String code) {
		return contracts(fundAccount).contains(code);
	}

	/** 电子合同签署（econtract_flag 0）或解约（1）：签署须未签，解约须已签 */
	public synchronized Fund signContract(TradeBook.Account a, String code, String company, String flag)
			throws TradeBook.TradeException {
		Fund f = fund(code, company);
		if ("1".equals(flag)) {
			if (!contracts(a.fundAccount).remove(f.code)) {
				throw new TradeBook.TradeException(-414, "您未签署基金" + f.code + "的电子合同");
			}
		} else if (!contracts(a.fundAccount).add(f.code)) {
			throw new TradeBook.TradeException(-415, "您已签署基金" + f.code + "的电子合同");
		}
		return f;
	}

	private Set<String> companyAccounts(String fundAccount) {
		Set<String> s = companyAccounts.get(fundAccount);
		if (s == null) {
			s = new LinkedHashSet<String>();
			companyAccounts.put(fundAccount, s);
		}
		return s;
	}

	/** 账户在该基金公司是否已开户 */
	public synchronized boolean hasCompanyAccount(String fundAccount, String company) {
		return companyAccounts(fundAccount).contains(company);
	}

	/** 基金公司开户：公司须有基金在售，且尚未开户 */
	public synchronized void openCompanyAccount(TradeBook.Account a, String company) throws TradeBook.TradeException {
		if (companyName(company) == null) {
			throw new TradeBook.TradeException(-412, "基金公司" + company + "不存在");
		}
		if (!companyAccounts(a.fundAccount).add(company)) {
			throw new TradeBook.TradeException(-413, "您已在" + companyName(company) + "开户");
		}
	}

	private String companyName(String company) {
		for (Fund f : funds.values()) {
			if (f.company.equals(company)) {
				return f.companyName;
			}
		}
		return null;
	}

	public synchronized void addFund(Fund fund) {
		funds.put(fund.code, fund);
	}

	public synchronized Fund getFund(String code) {
		return funds.get(code);
	}

	public synchronized List<Fund> getFundList() {
		return new ArrayList<Fund>(funds.values());
	}

	public synchronized Share getShare(String fundAccount, String code) {
		return shares(fundAccount).get(code);
	}

	public synchronized List<FundOrder> getOrders(String fundAccount) {
		return new ArrayList<FundOrder>(orders(fundAccount));
	}

	/** 客户风险等级，未测评时为0 */
	public synchronized int getRiskLevel(String fundAccount) {
		Integer level = riskLevels.get(fundAccount);
		return level == null ? 0 : level.intValue();
	}

	public synchronized void setRiskLevel(String fundAccount, int level) {
		riskLevels.put(fundAccount, Integer.valueOf(level));
	}

	private Map<String, Share> shares(String fundAccount) {
		Map<String, Share> m = shares.get(fundAccount);
		if (m == null) {
			m = new LinkedHashMap<String, Share>();
			shares.put(fundAccount, m);
		}
		return m;
	}

	private List<FundOrder> orders(String fundAccount) {
		List<FundOrder> l = orders.get(fundAccount);
		if (l == null) {
			l = new ArrayList<FundOrder>();
			orders.put(fundAccount, l);
		}
		return l;
	}

	private int riskLevel(TradeBook.Account a) {
		Integer level = riskLevels.get(a.fundAccount);
		return level == null ? 0 : level.intValue();
	}

	private Fund fund(String code, String company) throws TradeBook.TradeException {
		Fund f = code == null ? null : funds.get(code.trim());
		if (f == null || (company != null && !company.equals(f.company))) {
			throw new TradeBook.TradeException(-401, "基金代码" + code + "不存在");
		}
		return f;
	}

	private static BigDecimal positive(String text, String what) throws TradeBook.TradeException {
		BigDecimal v;
		try {
			v = new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-402, what + "错误");
		}
		if (v.signum() <= 0) {
			throw new TradeBook.TradeException(-402, what + "必须大于0");
		}
		return v;
	}

	/** 认购：只对发行期的基金，其余同申购 */
	public synchronized FundOrder subscribe(TradeBook.Account a, String code, String company, String balanceText,
			String riskConfirm) throws TradeBook.TradeException {
		if (!"1".equals(fund(code, company).status)) {
			throw new TradeBook.TradeException(-410, "基金" + code + "不在认购期");
		}
		return buy(a, code, company, balanceText, riskConfirm, SUBSCRIBE);
	}

	/** 申购：金额不超过可用资金，客户风险等级不低于基金的（或已确认风险揭示），冻结资金 */
	public synchronized FundOrder purchase(TradeBook.Account a, String code, String company, String balanceText,
			String riskConfirm) throws TradeBook.TradeException {
		return buy(a, code, company, balanceText, riskConfirm, PURCHASE);
	}

	private FundOrder buy(TradeBook.Account a, String code, String company, String balanceText, String riskConfirm,
			String businessCode) throws TradeBook.TradeException {
		Fund f = fund(code, company);
		BigDecimal balance = positive(balanceText, "申购金额").setScale(2, RoundingMode.HALF_UP);
		if (riskLevel(a) < f.riskLevel && !"1".equals(riskConfirm)) {
			throw new TradeBook.TradeException(-403, "基金风险等级（" + RISK_NAMES[f.riskLevel] + "）高于您的风险承受能力（"
					+ RISK_NAMES[riskLevel(a)] + "）");
		}
		if (balance.compareTo(a.getEnableBalance()) > 0) {
			throw new TradeBook.TradeException(-404, "可用资金不足");
		}
		a.frozenBalance = a.frozenBalance.add(balance);
		FundOrder o = new FundOrder(nextSerial++, f, businessCode, balance);
		orders(a.fundAccount).add(o);
		return o;
	}

	/** 赎回：份额不超过可用份额，冻结份额 */
	public synchronized FundOrder redeem(TradeBook.Account a, String code, String company, String amountText)
			throws TradeBook.TradeException {
		Fund f = fund(code, company);
		BigDecimal amount = positive(amountText, "赎回份额");
		Share s = shares(a.fundAccount).get(f.code);
		if (s == null || s.getEnable().compareTo(amount) < 0) {
			throw new TradeBook.TradeException(-405, "可用份额不足");
		}
		s.frozen = s.frozen.add(amount);
		FundOrder o = new FundOrder(nextSerial++, f, REDEEM, amount);
		orders(a.fundAccount).add(o);
		return o;
	}

	/** 转换：同一基金公司的两只基金之间，份额不超过转出基金的可用份额，冻结份额 */
	public synchronized FundOrder convert(TradeBook.Account a, String code, String company, String targetCode,
			String amountText) throws TradeBook.TradeException {
		Fund f = fund(code, company);
		Fund target = fund(targetCode, f.company);
		if (target == f) {
			throw new TradeBook.TradeException(-411, "转入基金不能与转出基金相同");
		}
		FundOrder o = redeem(a, code, company, amountText);
		orders(a.fundAccount).remove(o);
		FundOrder c = new FundOrder(o.serialNo, f, CONVERT, o.value);
		c.target = target;
		orders(a.fundAccount).add(c);
		return c;
	}

	/** 分红方式设置：只对持有的基金，方式为 0（再投资）或 1（现金） */
	public synchronized Share setDividendMethod(TradeBook.Account a, String code, String method) throws TradeBook.TradeException {
		Share s = shares(a.fundAccount).get(code);
		if (s == null) {
			throw new TradeBook.TradeException(-408, "您没有持有基金" + code);
		}
		if (!"0".equals(method) && !"1".equals(method)) {
			throw new TradeBook.TradeException(-409, "分红方式错误");
		}
		s.dividendMethod = method;
		return s;
	}

	/** 撤单：只有已报的委托可撤，撤后解冻资金或份额 */
	public synchronized FundOrder cancel(TradeBook.Account a, String serialText) throws TradeBook.TradeException {
		FundOrder found = null;
		for (FundOrder o : orders(a.fundAccount)) {
			if (String.valueOf(o.serialNo).equals(serialText == null ? null : serialText.trim())) {
				found = o;
			}
		}
		if (found == null) {
			throw new TradeBook.TradeException(-406, "委托" + serialText + "不存在");
		}
		if (!TradeBook.STATUS_REPORTED.equals(found.status)) {
			throw new TradeBook.TradeException(-407, "委托" + found.serialNo + "已撤销，不能撤单");
		}
		if (!REDEEM.equals(found.businessCode) && !CONVERT.equals(found.businessCode)) {
			a.frozenBalance = a.frozenBalance.subtract(found.value);
		} else {
			Share s = shares(a.fundAccount).get(found.fund.code);
			s.frozen = s.frozen.subtract(found.value);
		}
		found.status = TradeBook.STATUS_CANCELLED;
		return found;
	}

	/*--------------------------------------------------------------------------------------------*/
	// 功能号
	/*--------------------------------------------------------------------------------------------*/

	/** 在网关上登记基金功能号 */
	public void registerWith(final GatewayServer gateway) {
		plans.registerWith(gateway);
		// 7413 基金信息：按 fund_code，或按 ofund_type，都没有时全部；每行一只基金（非查询格式）
		gateway.register(103, 7413, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				String code = r.param("fund_code");
				String type = r.param("ofund_type");
				GatewayServer.Table t = new GatewayServer.Table().column("fund_code", "基金代码").column("fund_name", "基金名称").column("fund_company")
						.column("company_name", "基金公司").column("nav", "净值").column("charge_type").column("fund_risklevel")
						.column("fund_risklevel_name", "风险等级").column("ofund_risklevel_name").column("ofund_type").column("fund_status")
						.column("status").column("en_other_flag").column("contract_type").column("end_date").column("aip_allow")
						.column("min_timer_balance");
				synchronized (FundDesk.this) {
					for (Fund f : funds.values()) {
						String ofundType = f.chargeRate.signum() == 0 ? "m" : "0";
						if (code != null && !code.equals(f.code) || type != null && !type.equals(ofundType)) {
							continue;
						}
						t.row(f.code, f.name, f.company, f.companyName, f.nav.toPlainString(), "A", String.valueOf(f.riskLevel),
								RISK_NAMES[f.riskLevel], RISK_NAMES[f.riskLevel], ofundType, f.status, f.status, "", "", "",
								"1".equals(f.status) ? "0" : "1", "100");
					}
				}
				// 分页查询（定投的可投产品列表）用查询格式
				return GatewayServer.Reply.ok(t.toBytes(r.param("request_num") != null));
			}
		});
		// 7401 基金认购：fund_code、fund_company、balance、risk_exposing_confirm
		gateway.register(103, 7401, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				FundOrder o = subscribe(a, r.param("fund_code"), r.param("fund_company"), r.param("balance"),
						r.param("risk_exposing_confirm"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no").column("entrust_no");
				t.row("0", String.valueOf(o.serialNo), String.valueOf(o.serialNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7402 基金申购：fund_code、fund_company、balance、risk_exposing_confirm
		gateway.register(103, 7402, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				FundOrder o = purchase(a, r.param("fund_code"), r.param("fund_company"), r.param("balance"),
						r.param("risk_exposing_confirm"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no").column("entrust_no");
				t.row("0", String.valueOf(o.serialNo), String.valueOf(o.serialNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7403 基金赎回：fund_code、fund_company、amount、exceedflag
		gateway.register(103, 7403, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				FundOrder o = redeem(a, r.param("fund_code"), r.param("fund_company"), r.param("amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no").column("exceedflag");
				t.row("0", String.valueOf(o.serialNo), "0");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7405 基金转换：fund_code、fund_company（转出），trans_code（转入）、trans_amount
		gateway.register(103, 7405, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				FundOrder o = convert(a, r.param("fund_code"), r.param("fund_company"), r.param("trans_code"), r.param("trans_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no");
				t.row("0", String.valueOf(o.serialNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7406 基金分红方式设置：fund_code、dividendmethod
		gateway.register(103, 7406, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				setDividendMethod(a, r.param("fund_code"), r.param("dividendmethod"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no");
				t.row("0", String.valueOf(nextSerial++));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7411 基金份额查询（可按 fund_code 过滤）；份额另以 current_amount 给出（我的账户读它）
		gateway.register(103, 7411, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String code = r.param("fund_code");
				GatewayServer.Table t = new GatewayServer.Table().column("fund_code", "基金代码").column("fund_name", "基金名称")
						.column("current_share", "总份额").column("enable_shares", "可用份额").column("nav", "净值")
						.column("market_value", "市值").column("fund_company").column("current_amount");
				synchronized (FundDesk.this) {
					for (Share s : shares(a.fundAccount).values()) {
						if (code != null && !code.equals(s.fund.code)) {
							continue;
						}
						t.row(s.fund.code, s.fund.name, s.amount.setScale(2).toPlainString(), s.getEnable().setScale(2).toPlainString(),
								s.fund.nav.toPlainString(), s.amount.multiply(s.fund.nav).setScale(2, RoundingMode.HALF_UP).toPlainString(),
								s.fund.company, s.amount.setScale(2).toPlainString());
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7410 基金当日委托：申请金额 balance、份额 shares（撤单确认框读这两列），认申购的份额与赎回转换的金额按当日净值折算
		gateway.register(103, 7410, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "委托编号").column("fund_code", "基金代码")
						.column("fund_name", "基金名称").column("business_name", "业务").column("balance", "申请金额")
						.column("shares", "申请份额").column("status_name", "状态").column("entrust_time", "委托时间")
						.column("fund_company").column("status").column("allot_no");
				for (FundOrder o : getOrders(a.fundAccount)) {
					boolean buy = !REDEEM.equals(o.businessCode) && !CONVERT.equals(o.businessCode);
					t.row(String.valueOf(o.serialNo), o.fund.code, o.fund.name, buy ? (SUBSCRIBE.equals(o.businessCode) ? "认购" : "申购")
							: REDEEM.equals(o.businessCode) ? "赎回" : "转换为" + o.target.name,
							buy ? o.value.toPlainString() : o.value.multiply(o.fund.nav).setScale(2, RoundingMode.HALF_UP).toPlainString(),
							buy ? o.value.divide(o.fund.nav, 2, RoundingMode.HALF_UP).toPlainString() : o.value.toPlainString(),
							GatewayServer.statusName(o.status), o.time, o.fund.company, o.status, String.valueOf(o.serialNo));
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7404 基金撤单：entrust_no
		gateway.register(103, 7404, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				FundOrder o = cancel(a, r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no").column("status");
				t.row("0", String.valueOf(o.serialNo), o.status);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7630 盘后基金可撤委托：已报的基金委托
		gateway.register(103, 7630, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("fund_name", "基金名称").column("fund_code", "基金代码")
						.column("balance", "申请金额").column("amount", "申请份额").column("entrust_no", "委托编号")
						.column("entrust_time", "委托时间").column("fund_company");
				for (FundOrder o : getOrders(a.fundAccount)) {
					if (TradeBook.STATUS_REPORTED.equals(o.status)) {
						boolean buy = !REDEEM.equals(o.businessCode) && !CONVERT.equals(o.businessCode);
						t.row(o.fund.name, o.fund.code, buy ? o.value.toPlainString() : "", buy ? "" : o.value.toPlainString(),
								String.valueOf(o.serialNo), o.time, o.fund.company);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7607 盘后基金撤单：entrust_no
		gateway.register(103, 7607, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				FundOrder o = cancel(session(r), r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.serialNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7423 基金业务适当性检查：fund_code、business_flag；客户风险等级不低于基金的为1，否则为0
		gateway.register(103, 7423, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				Fund f = fund(r.param("fund_code"), null);
				boolean enable = riskLevel(a) >= f.riskLevel;
				GatewayServer.Table t = new GatewayServer.Table().column("enable_flag").column("risk_flag").column("error_info");
				t.row(enable ? "1" : "0", enable ? "0" : "1", enable ? "" : "基金风险等级（" + RISK_NAMES[f.riskLevel]
						+ "）高于您的风险承受能力（" + RISK_NAMES[riskLevel(a)] + "）");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7417 基金公司（查询格式）：fund_company、company_name
		gateway.register(103, 7417, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("company_name", "基金公司").column("fund_company", "公司代码")
						.column("exchange_name").column("prodta_no");
				Set<String> seen = new LinkedHashSet<String>();
				synchronized (FundDesk.this) {
					for (Fund f : funds.values()) {
						if (seen.add(f.company)) {
							t.row(f.companyName, f.company, f.companyName, f.company);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7414 已开基金账户（可按 fund_company）：没有行即未开户
		gateway.register(103, 7414, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String company = r.param("fund_company");
				GatewayServer.Table t = new GatewayServer.Table().column("fund_company").column("company_name").column("fund_account")
						.column("status");
				synchronized (FundDesk.this) {
					for (String c : companyAccounts(a.fundAccount)) {
						if (company == null || company.equals(c)) {
							t.row(c, companyName(c), "TA" + c + a.fundAccount, "0");
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7418 基金公司开户：action_in 1，fund_company
		gateway.register(103, 7418, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				openCompanyAccount(a, r.param("fund_company"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("fund_account");
				t.row("0", "TA" + r.param("fund_company") + a.fundAccount);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7439 电子合同签署状态（查询格式）：已签署的合同，可按 fund_code；现金产品 ofund_type 为 m
		gateway.register(103, 7439, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String code = r.param("fund_code");
				GatewayServer.Table t = new GatewayServer.Table().column("fund_code", "基金代码").column("fund_name", "基金名称")
						.column("company_name", "基金公司").column("fund_company").column("status").column("ofund_type")
						.column("ofcash_status");
				synchronized (FundDesk.this) {
					for (String c : contracts(a.fundAccount)) {
						Fund f = funds.get(c);
						if (code == null || code.equals(c)) {
							t.row(f.code, f.name, f.companyName, f.company, "1", f.chargeRate.signum() == 0 ? "m" : "", "0");
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 653 可签署电子合同的基金（查询格式）：尚未签署电子合同的基金；现金产品 ofund_type 为 m
		gateway.register(103, 653, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("fund_code", "基金代码").column("fund_name", "基金名称")
						.column("fund_company", "公司代码").column("company_name", "公司名称").column("ofund_type").column("ofcash_status");
				synchronized (FundDesk.this) {
					for (Fund f : funds.values()) {
						if (!contracts(a.fundAccount).contains(f.code)) {
							t.row(f.code, f.name, f.company, f.companyName, f.chargeRate.signum() == 0 ? "m" : "0", "1");
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7437 电子合同签署与解约：fund_code、fund_company、econtract_flag（1 解约）
		gateway.register(103, 7437, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				Fund f = signContract(a, r.param("fund_code"), r.param("fund_company"), r.param("econtract_flag"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("fund_code");
				t.row("0", f.code);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 207 客户权限开通（电子签名约定书）：client_rights 为要开通的权限
		gateway.register(103, 207, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String rights = addClientRights(a.fundAccount, r.param("client_rights"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("client_rights");
				t.row("0", rights);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}

	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}
}
