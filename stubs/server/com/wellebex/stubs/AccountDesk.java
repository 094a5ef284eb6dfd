/*
 * Stand-in for the counter's account services, which can't be had: the three passwords of an
 * account (trade, fund, communication) kept on the TradeBook accounts; the investor suitability
 * file of each account: the risk questionnaire, the answers and score of its last test, its risk
 * level (shared with FundDesk, which compares it with a fund's) and the test's expiry date; and the
 * notices the account has signed and the delisting and risk-warning agreements of its stock
 * accounts; the reserved message and the previous login that a login echoes. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 模拟柜台的账户服务：密码修改 201（password_type 1资金 2交易 3通讯）；适当性：问卷 28339、测评提交 28340、
 * 风险等级查询 415、测评有效期 7424、风险等级设置 240；告知函/确认书签署 28033；
 * 股东账户的退市整理协议 262、风险警示协议 264（签署状态经 407 查询）；统一认证的预留信息修改 28458 与登录回显
 */
public final class AccountDesk {

	/** 问卷的一道题：题号、题目、各选项（选项号、内容、分值） */
	static final class Question {
		final String id;
		final String content;
		final String[][] options;

		Question(String id, String content, String[]... options) {
			this.id = id;
			this.content = content;
			this.options = options;
		}
	}

	/** 一个账户的适当性档案 */
	public static final class Suitability {
		/** 最近一次测评的答案串（题号,选项号,分值;...）与得分 */
		public String answers;
		public int score;
		/** 测评有效期至 yyyyMMdd */
		public String endDate;
		/** 已签署的告知函、确认书（28033 的 oper_info） */
		public final List<String> signed = new ArrayList<String>();
	}

	static final Question[] QUESTIONS = {
			new Question("1", "您的投资经验有多久？", new String[] { "1", "没有经验", "1" }, new String[] { "2", "1至3年", "2" },
					new String[] { "3", "3至5年", "3" }, new String[] { "4", "5年以上", "4" }),
			new Question("2", "您能承受的最大亏损是多少？", new String[] { "1", "不能亏损", "1" }, new String[] { "2", "10%以内", "2" },
					new String[] { "3", "30%以内", "3" }, new String[] { "4", "50%以上", "4" }),
			new Question("3", "您的投资期限是多长？", new String[] { "1", "1年以内", "1" }, new String[] { "2", "1至3年", "2" },
					new String[] { "3", "3至5年", "3" }, new String[] { "4", "5年以上", "4" }) };

	/** 股东账户签署的协议：退市整理协议（262）与风险警示协议（264） */
	public static final String DELIST = "delist";
	public static final String RISK_WARNING = "risk";

	private final TradeBook book;
	private final FundDesk funds;
	private final Map<String, Suitability> files = new HashMap<String, Suitability>();
	/** 已签协议：资金账号/协议/交易类别/股东账号 */
	private final Set<String> agreements = new HashSet<String>();
	/** 统一认证：预留信息，与上次登录的日期、时间和地址（资金账号 -> 值） */
	private final Map<String, String> reserveMessages = new HashMap<String, String>();
	private final Map<String, String[]> lastLogins = new HashMap<String, String[]>();

	AccountDesk(TradeBook book, FundDesk funds) {
		this.book = book;
		this.funds = funds;
	}

	/** 修改一种密码：旧密码须与账本中的一致，新密码不能为空，也不能与旧密码相同 */
	public void changePassword(TradeBook.Account a, String kind, String oldPassword, String newPassword) throws TradeBook.TradeException {
		if (!"1".equals(kind) && !"3".equals(kind)) {
			book.changePassword(a, oldPassword, newPassword);
			return;
		}
		synchronized (book) {
			String current = "1".equals(kind) ? a.fundPassword : a.commPassword;
			if (oldPassword == null || !current.equals(oldPassword)) {
				throw new TradeBook.TradeException(-63, "原密码错误");
			}
			if (newPassword == null || newPassword.length() == 0) {
				throw new TradeBook.TradeException(-64, "新密码不能为空");
			}
			if (newPassword.equals(oldPassword)) {
				throw new TradeBook.TradeException(-65, "新密码不能与原密码相同");
			}
			if ("1".equals(kind)) {
				a.fundPassword = newPassword;
			} else {
				a.commPassword = newPassword;
			}
		}
	}

	public String getFundPassword(String fundAccount) {
		synchronized (book) {
			return book.getAccount(fundAccount).fundPassword;
		}
	}

	public String getCommPassword(String fundAccount) {
		synchronized (book) {
			return book.getAccount(fundAccount).commPassword;
		}
	}

	/** 账户的适当性档案；开户时的测评一年后到期 */
	public synchronized Suitability getSuitability(String fundAccount) {
		Suitability s = files.get(fundAccount);
		if (s == null) {
			s = new Suitability();
			s.endDate = date(1);
			files.put(fundAccount, s);
		}
		return s;
	}

	/** 得分对应的风险等级 1..5 */
	static int levelOf(int score) {
		return score <= 4 ? 1 : score <= 6 ? 2 : score <= 8 ? 3 : score <= 10 ? 4 : 5;
	}

	/**
	 * 测评提交：答案串为"题号,选项号,分值"以分号相连；分值按本柜台的问卷计，不取客户端所报；每题须答一项。
	 * 成功后记下答案与得分，风险等级随之改变，有效期为两年
	 */
	public synchronized Suitability evaluate(TradeBook.Account a, String answers) throws TradeBook.TradeException {
		Map<String, String> chosen = new LinkedHashMap<String, String>();
		if (answers != null) {
			for (String entry : answers.split(";")) {
				String[] f = entry.split(",");
				if (f.length >= 2) {
					chosen.put(f[0].trim(), f[1].trim());
				}
			}
		}
		int score = 0;
		for (Question q : QUESTIONS) {
			String option = chosen.get(q.id);
			String[] hit = null;
			for (String[] o : q.options) {
				if (o[0].equals(option)) {
					hit = o;
				}
			}
			if (hit == null) {
				throw new TradeBook.TradeException(-411, "第" + q.id + "题没有作答");
			}
			score += Integer.parseInt(hit[2]);
		}
		Suitability s = getSuitability(a.fundAccount);
		s.answers = answers;
		s.score = score;
		s.endDate = date(2);
		funds.setRiskLevel(a.fundAccount, levelOf(score));
		return s;
	}

	/** 股东账户的协议签署状态：Y 已签署，N 未签署 */
	public synchronized String agreementStatus(TradeBook.Account a, String kind, String exchangeType) {
		return agreements.contains(a.fundAccount + "/" + kind + "/" + exchangeType + "/" + a.getStockAccount(exchangeType)) ? "Y" : "N";
	}

	/** 签署协议：batch_info 为"交易类别,股东账号"，股东账号须是本账户该类别的 */
	public synchronized void signAgreement(TradeBook.Account a, String kind, String batchInfo) throws TradeBook.TradeException {
		String[] f = batchInfo == null ? new String[0] : batchInfo.split(",");
		if (f.length != 2 || a.getStockAccount(f[0]) == null || !a.getStockAccount(f[0]).equals(f[1])) {
			throw new TradeBook.TradeException(-421, "股东账户不正确");
		}
		if (!agreements.add(a.fundAccount + "/" + kind + "/" + f[0] + "/" + f[1])) {
			throw new TradeBook.TradeException(-422, "协议已签署");
		}
	}

	/** 注销协议：该股东账户须已签署 */
	public synchronized void cancelAgreement(TradeBook.Account a, String kind, String exchangeType, String stockAccount)
			throws TradeBook.TradeException {
		if (!agreements.remove(a.fundAccount + "/" + kind + "/" + exchangeType + "/" + stockAccount)) {
			throw new TradeBook.TradeException(-423, "协议未签署");
		}
	}

	public synchronized String getReserveMessage(String fundAccount) {
		String m = reserveMessages.get(fundAccount);
		return m == null ? "" : m;
	}

	/**
	 * 登录时回显：预留信息与上次登录（日期、时间、地址），并把本次登录记为下次回显的上次登录
	 * @return user_reserve_mesg, last_login_date, last_login_time, last_op_ip
	 */
	public synchronized String[] echoLogin(TradeBook.Account a, String date, String time, String address) {
		String[] last = lastLogins.get(a.fundAccount);
		lastLogins.put(a.fundAccount, new String[] { date, time, address });
		return new String[] { getReserveMessage(a.fundAccount), last == null ? "" : last[0], last == null ? "" : last[1],
				last == null ? "" : last[2] };
	}

	private static String date(int yearsFromNow) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, yearsFromNow);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	/*--------------------------------------------------------------------------------------------*/

	/** 在网关上登记适当性与签署的功能号（普通账户103，信用账户112 同样处理） */
	public void registerWith(final GatewayServer gateway) {
		for (int module : new int[] { 103, 112 }) {
			// 28339 风险测评问卷：每行一个选项
			gateway.register(module, 28339, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					session(r);
					GatewayServer.Table t = new GatewayServer.Table().column("question_id").column("question_no").column("question_type")
							.column("question_content").column("option_id").column("option_no").column("option_score").column("option_content")
							.column("group_id").column("question_kind");
					for (Question q : QUESTIONS) {
						for (String[] o : q.options) {
							t.row(q.id, q.id, "0", q.content, o[0], o[0], o[2], o[1], q.id, "0");
						}
					}
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
			// 28340 风险测评提交：batch_entrust_info 为答案串；回得分、风险等级
			gateway.register(module, 28340, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = session(r);
					String answers = r.param("batch_entrust_info");
					// paper_type o 的答案为"题号,题组,选项号"：题组即本问卷的题号
					if ("o".equals(r.param("paper_type")) && answers != null) {
						answers = answers.replaceAll("[^,;]*,([^,;]*),([^,;]*)", "$1,$2");
					}
					Suitability s = evaluate(a, answers);
					int level = funds.getRiskLevel(a.fundAccount);
					GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("total_score").column("corp_risk_level")
							.column("corp_risk_level_name").column("invest_advice");
					t.row("0", String.valueOf(s.score), String.valueOf(level), FundDesk.RISK_NAMES[level], "");
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
			// 415 客户风险等级查询：等级、名称与测评到期日
			gateway.register(module, 415, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = session(r);
					int level = funds.getRiskLevel(a.fundAccount);
					GatewayServer.Table t = new GatewayServer.Table().column("corp_risk_level").column("corp_risk_level_name")
							.column("corp_end_date");
					t.row(String.valueOf(level), FundDesk.RISK_NAMES[level], getSuitability(a.fundAccount).endDate);
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
			// 240 风险等级设置（客户自选等级）
			gateway.register(module, 240, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = session(r);
					int level;
					try {
						level = Integer.parseInt(r.param("corp_risk_level"));
					} catch (RuntimeException e) {
						level = 0;
					}
					if (level < 1 || level >= FundDesk.RISK_NAMES.length) {
						throw new TradeBook.TradeException(-412, "风险等级不正确");
					}
					funds.setRiskLevel(a.fundAccount, level);
					GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_info");
					t.row("0", "设置成功");
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
			// 28033 告知函、确认书签署：oper_info 为签署的文本
			gateway.register(module, 28033, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = session(r);
					String info = r.param("oper_info");
					if (info == null) {
						throw new TradeBook.TradeException(-413, "签署内容为空");
					}
					synchronized (AccountDesk.this) {
						getSuitability(a.fundAccount).signed.add(info);
					}
					GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_info");
					t.row("0", "签署成功");
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
		}
		// 262 退市整理协议签署、264 风险警示协议签署（BatchInfoResponse / BatchInfoRequest）
		for (final int function : new int[] { 262, 264 }) {
			gateway.register(103, function, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = session(r);
					signAgreement(a, function == 262 ? DELIST : RISK_WARNING, r.param("batch_info"));
					GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_result");
					t.row("0", "协议签署成功");
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
		}
		// 28458 预留信息修改（统一认证）：user_reserve_mesg 为新的预留信息，不能为空
		for (int module : new int[] { 103, 112 }) {
			gateway.register(module, 28458, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = session(r);
					String message = r.param("user_reserve_mesg");
					if (message == null) {
						throw new TradeBook.TradeException(-431, "预留信息不能为空");
					}
					synchronized (AccountDesk.this) {
						reserveMessages.put(a.fundAccount, message);
					}
					GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_info");
					t.row("0", "预留信息修改成功");
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
		}
		// 7424 测评有效期与基金风险认定：等级、名称，valid_flag 1 在有效期内，op_status 0 未测评、1 有效、3 过期
		gateway.register(103, 7424, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String endDate = getSuitability(a.fundAccount).endDate;
				int level = funds.getRiskLevel(a.fundAccount);
				boolean valid = level > 0 && endDate.compareTo(date(0)) >= 0;
				GatewayServer.Table t = new GatewayServer.Table().column("valid_date").column("client_risklevel")
						.column("client_risklevel_name").column("valid_flag").column("op_status");
				t.row(endDate, level == 0 ? "" : String.valueOf(level), FundDesk.RISK_NAMES[level], valid ? "1" : "0",
						level == 0 ? "0" : valid ? "1" : "3");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}

	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}
}
