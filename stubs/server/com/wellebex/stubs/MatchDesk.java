/*
 * Stand-in for the counter's investor-product suitability match, which can't be had: which branches
 * have the match switched on (function 272), each account's investment profile (the kinds it means
 * to invest in, its term and the largest loss it bears; from its last risk test where the stand-in
 * holds one, else from its opening file), matched against a product's risk level, kind, term and
 * largest loss (431), each match kept under a batch number that the signing of its confirmation
 * (28033) closes. Risk levels come from FundDesk (the account's) and OtcDesk / FundDesk (the
 * product's). Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 投资者与产品适当性匹配：272 营业部是否开通适当性管理（prof_flag 0 开通，须匹配；1 未开通），
 * 431 单一产品匹配（风险等级、投资品种、投资期限、最大亏损率四项），28033 签署匹配结果时关闭批次
 */
public final class MatchDesk {

	/** 投资品种：0 股票，1 基金，2 券商理财，3 信托，4 银行理财，5 收费服务 */
	static final String[] KIND_NAMES = { "股票", "基金", "券商理财", "信托", "银行理财", "收费服务" };
	/** 投资期限（问卷第3题的选项）可容纳的天数：1年以内、1至3年、3至5年、5年以上 */
	static final int[] TERM_DAYS = { 0, 365, 1095, 1825, Integer.MAX_VALUE };
	/** 可承受最大亏损率（问卷第2题的选项）：不能亏损、10%以内、30%以内、50%以上 */
	static final String[] DEFICIT_RATES = { "", "0", "0.10", "0.30", "0.50" };
	/** 产品最大亏损率，按产品风险等级 1..5 */
	static final String[] PRODUCT_DEFICIT = { "0", "0", "0.05", "0.10", "0.30", "0.50" };

	/** 一次匹配：批次号、产品、四项结果，签署后 signed 为真 */
	public static final class Match {
		public final String batchNo;
		public final String fundAccount;
		public final String productCode;
		/** 风险等级、投资品种、投资期限、最大亏损率：1 匹配，0 不匹配 */
		public final String risk, kind, term, deficit;
		boolean signed;

		Match(String batchNo, String fundAccount, String productCode, String risk, String kind, String term, String deficit) {
			this.batchNo = batchNo;
			this.fundAccount = fundAccount;
			this.productCode = productCode;
			this.risk = risk;
			this.kind = kind;
			this.term = term;
			this.deficit = deficit;
		}

		public boolean isSigned() {
			return signed;
		}
	}

	/** 开户时的投资档案：投资品种（逗号分隔）、期限选项、亏损率选项 */
	static final class Profile {
		final String kinds;
		final int term;
		final int deficit;

		Profile(String kinds, int term, int deficit) {
			this.kinds = kinds;
			this.term = term;
			this.deficit = deficit;
		}
	}

	private final TradeBook book;
	private final FundDesk funds;
	private final OtcDesk otc;
	private final AccountDesk accounts;
	/** 已开通适当性管理的营业部 */
	private final Set<String> branchesOn = new HashSet<String>();
	private final Map<String, Profile> profiles = new HashMap<String, Profile>();
	private final List<Match> matches = new ArrayList<Match>();
	private int nextBatch = 70001;

	private MatchDesk(GatewayServer gateway) {
		this.book = gateway.getBook();
		this.funds = gateway.getFunds();
		this.otc = gateway.getOtc();
		this.accounts = gateway.getAccounts();
		branchesOn.add("2");
		profiles.put("10000001", new Profile("0,1,2,3,4,5", 3, 3));
		profiles.put("10000002", new Profile("0,1,2,4", 2, 2));
	}

	public synchronized boolean isBranchOn(String branchNo) {
		return branchesOn.contains(branchNo);
	}

	/** 账户的各次匹配，先后为序 */
	public synchronized List<Match> getMatches(String fundAccount) {
		List<Match> list = new ArrayList<Match>();
		for (Match m : matches) {
			if (m.fundAccount.equals(fundAccount)) {
				list.add(m);
			}
		}
		return list;
	}

	/** 投资档案：有本柜台的测评答案时取答案（第2题亏损率、第3题期限），否则取开户档案 */
	private Profile profile(TradeBook.Account a) {
		Profile opening = profiles.get(a.fundAccount);
		if (opening == null) {
			opening = new Profile("0,1", 1, 1);
		}
		String answers = accounts.getSuitability(a.fundAccount).answers;
		if (answers == null) {
			return opening;
		}
		int term = opening.term;
		int deficit = opening.deficit;
		for (String entry : answers.split(";")) {
			String[] f = entry.split(",");
			if (f.length >= 2 && ("2".equals(f[0].trim()) || "3".equals(f[0].trim()))) {
				int option = Integer.parseInt(f[1].trim());
				if ("2".equals(f[0].trim())) {
					deficit = option;
				} else {
					term = option;
				}
			}
		}
		return new Profile(opening.kinds, term, deficit);
	}

	private static String names(String codes) {
		StringBuilder b = new StringBuilder();
		for (String c : codes.split(",")) {
			b.append(b.length() == 0 ? "" : ",").append(KIND_NAMES[Integer.parseInt(c)]);
		}
		return b.toString();
	}

	/** 产品期限：今天到到期日的天数；没有到期日的为0 */
	private static int daysTo(String endDate) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			f.setLenient(false);
			long end = f.parse(endDate).getTime();
			long today = f.parse(f.format(new Date())).getTime();
			return (int) Math.max(0, (end - today) / 86400000L);
		} catch (ParseException e) {
			return 0;
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * 431 单一产品匹配：风险等级不低于产品的、投资品种含产品的、期限容得下产品期限、可承受亏损率不低于产品的，各为匹配；
	 * 风险等级不匹配而客户属最低类别（保守型），或测评已过期时，不允许交易（enable_flag 0）
	 */
	synchronized GatewayServer.Table match(TradeBook.Account a, GatewayServer.Request r) throws TradeBook.TradeException {
		int productLevel;
		int kind;
		int term;
		String productName = "";
		String fundName = "";
		String typeName;
		String code;
		if (r.param("prod_code") != null) {
			code = r.param("prod_code");
			OtcDesk.Product p = otc.getProduct(code);
			if (p == null || (r.param("prodta_no") != null && !r.param("prodta_no").equals(p.taNo))) {
				throw new TradeBook.TradeException(-441, "产品代码" + code + "不存在");
			}
			productLevel = p.riskLevel;
			kind = OtcDesk.TRUST.equals(p.kind) ? 3 : OtcDesk.BANK.equals(p.kind) ? 4 : OtcDesk.SERVICE.equals(p.kind) ? 5 : 2;
			term = daysTo(p.endDate);
			productName = p.name;
		} else if (r.param("fund_code") != null) {
			code = r.param("fund_code");
			FundDesk.Fund f = funds.getFund(code);
			if (f == null) {
				throw new TradeBook.TradeException(-441, "基金代码" + code + "不存在");
			}
			productLevel = f.riskLevel;
			kind = 1;
			term = 0;
			fundName = f.name;
		} else {
			throw new TradeBook.TradeException(-442, "产品代码不能为空");
		}
		typeName = KIND_NAMES[kind];
		Profile profile = profile(a);
		int level = funds.getRiskLevel(a.fundAccount);
		String risk = level >= productLevel ? "1" : "0";
		String kindMatch = ("," + profile.kinds + ",").contains("," + kind + ",") ? "1" : "0";
		String termMatch = term <= TERM_DAYS[profile.term] ? "1" : "0";
		String deficitMatch = new BigDecimal(PRODUCT_DEFICIT[productLevel]).compareTo(new BigDecimal(DEFICIT_RATES[profile.deficit])) <= 0 ? "1" : "0";
		boolean expired = accounts.getSuitability(a.fundAccount).endDate.compareTo(new SimpleDateFormat("yyyyMMdd").format(new Date())) < 0;
		String enable = expired || ("0".equals(risk) && level <= 1) ? "0" : "1";
		Match m = new Match(String.valueOf(nextBatch++), a.fundAccount, code, risk, kindMatch, termMatch, deficitMatch);
		matches.add(m);
		GatewayServer.Table t = new GatewayServer.Table().column("enable_flag").column("need_video_flag").column("risk_mark_flag")
				.column("instr_batch_no").column("elig_risk_flag").column("elig_investkind_flag").column("elig_term_flag")
				.column("elig_deficitrate_flag").column("corp_risk_level_name").column("prodrisk_level_name")
				.column("en_invest_kind").column("invest_type_name").column("en_invest_term").column("prod_term")
				.column("en_maxdeficit_rate").column("max_deficit_rate").column("stock_name").column("fund_name").column("prod_name");
		t.row(enable, "0", "0", m.batchNo, risk, kindMatch, termMatch, deficitMatch, FundDesk.RISK_NAMES[level],
				FundDesk.RISK_NAMES[productLevel], profile.kinds, typeName, String.valueOf(profile.term), String.valueOf(term),
				DEFICIT_RATES[profile.deficit], PRODUCT_DEFICIT[productLevel], "", fundName, productName);
		return t;
	}

	/** 待签署的匹配：批次须是本账户的、未签署的 */
	synchronized Match unsigned(TradeBook.Account a, String batchNo) throws TradeBook.TradeException {
		for (Match m : matches) {
			if (m.batchNo.equals(batchNo) && m.fundAccount.equals(a.fundAccount)) {
				if (m.signed) {
					throw new TradeBook.TradeException(-444, "批次" + batchNo + "已签署");
				}
				return m;
			}
		}
		throw new TradeBook.TradeException(-443, "批次" + batchNo + "不存在");
	}

	public static MatchDesk install(GatewayServer gateway) {
		final MatchDesk desk = new MatchDesk(gateway);
		// 272 营业部是否开通适当性管理；min_rank_flag 1 表示客户属最低风险类别
		gateway.register(null, 272, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("prof_flag").column("min_rank_flag");
				t.row(desk.isBranchOn(a.branchNo) ? "0" : "1", desk.funds.getRiskLevel(a.fundAccount) <= 1 ? "1" : "0");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		for (int module : new int[] { 103, 112 }) {
			gateway.register(module, 431, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					return GatewayServer.Reply.ok(desk.match(desk.session(r), r).toBytes(false));
				}
			});
			// 28033 带批次号时先关闭该批次，签署内容照旧由账户服务记下
			final GatewayServer.Function signing = gateway.function(module, 28033);
			gateway.register(module, 28033, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					String batchNo = r.param("instr_batch_no");
					if (batchNo == null || batchNo.length() == 0) {
						return signing.handle(r);
					}
					synchronized (desk) {
						Match m = desk.unsigned(desk.session(r), batchNo);
						GatewayServer.Reply reply = signing.handle(r);
						m.signed = true;
						return reply;
					}
				}
			});
		}
		return desk;
	}

	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}
}
