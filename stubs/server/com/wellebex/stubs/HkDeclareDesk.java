/*
 * Stand-in for the HK stock connect counter's shareholder vote declaration (module 103, function
 * 284), which can't be had: an account holding a connect stock declares its votes for, against and
 * abstaining on a motion of an announcement; the votes together may not exceed the shares held.
 * The company action declaration (282) declares an amount of a held stock for a corporate action
 * (takeover, public offer, rights, scrip dividend: business types H63-H66), cancels it (HCD) or
 * looks it up (HCX). Each declaration is kept with the request number it is given. On the other
 * counter type (9981, 9982, 9994) the counter lists the open motions of the held connect stocks of a
 * channel, gives the votes still free on a motion (shares held less the votes declared on it) and
 * takes the hkdc_ form of the vote declaration; it lists the open corporate actions of the held
 * stocks (124), takes a company action declaration, cancel or look-up by entrust type (9993), lists
 * the account's vote (9991) and company action (9976) declarations of a channel and cancels one by
 * its number (9995). Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟港股通投票申报：284（stock_code、placard_id 公告编号、motion_id 议案编号，amount 赞成、vote_count 反对、
 * ratio 弃权），应答 request_no；282 公司行为申报（hkdc_report_type HSB 申报、HCD 撤销、HCX 查询，
 * hkdc_business_type、hkdc_corpbehavior_code、stock_code、report_amount），应答 request_id
 */
public final class HkDeclareDesk {

	/** 一笔投票申报 */
	public static final class Vote {
		public final int requestNo;
		public final String fundAccount;
		public final String stockCode;
		public final String placardId;
		public final String motionId;
		public final long pros;
		public final long cons;
		public final long abstain;
		boolean cancelled;

		public boolean isCancelled() {
			return cancelled;
		}

		Vote(int requestNo, String fundAccount, String stockCode, String placardId, String motionId, long pros, long cons,
				long abstain) {
			this.requestNo = requestNo;
			this.fundAccount = fundAccount;
			this.stockCode = stockCode;
			this.placardId = placardId;
			this.motionId = motionId;
			this.pros = pros;
			this.cons = cons;
			this.abstain = abstain;
		}
	}

	/** 一笔公司行为申报 */
	public static final class Action {
		public final int requestNo;
		public final String fundAccount;
		public final String businessType;
		public final String actionCode;
		public final String stockCode;
		public final long amount;
		boolean cancelled;

		Action(int requestNo, String fundAccount, String businessType, String actionCode, String stockCode, long amount) {
			this.requestNo = requestNo;
			this.fundAccount = fundAccount;
			this.businessType = businessType;
			this.actionCode = actionCode;
			this.stockCode = stockCode;
			this.amount = amount;
		}

		public boolean isCancelled() {
			return cancelled;
		}
	}

	private final List<Action> actions = new ArrayList<Action>();
	/** 待表决的议案：代码、公告编号、议案编号、议案名称 */
	private final String[][] motions = { { "00700", "A2026001", "2", "选举董事" }, { "01810", "S2026007", "1", "年度报告" },
			{ "01810", "S2026007", "3", "股份回购授权" } };
	private final HkConnectDesk desk;
	private final TradeBook book;
	private final List<Vote> votes = new ArrayList<Vote>();
	private int nextRequestNo = 6001;

	HkDeclareDesk(HkConnectDesk desk, TradeBook book) {
		this.desk = desk;
		this.book = book;
	}

	public synchronized List<Vote> getVotes() {
		return new ArrayList<Vote>(votes);
	}

	/** 申报：须持有该港股通股票，三项票数合计大于0且不超过持股数 */
	public synchronized Vote declare(TradeBook.Account a, String code, String placardId, String motionId, String pros, String cons,
			String abstain) throws TradeBook.TradeException {
		HkConnectDesk.HkHolding h = desk.getHoldings(a.fundAccount).get(code == null ? "" : code.trim());
		if (h == null) {
			throw new TradeBook.TradeException(-61, "未持有港股通股票" + code);
		}
		long p = count(pros), c = count(cons), n = count(abstain);
		if (p + c + n <= 0 || p + c + n > h.getAmount()) {
			throw new TradeBook.TradeException(-62, "投票数量须大于0且不超过持股数" + h.getAmount());
		}
		Vote v = new Vote(nextRequestNo++, a.fundAccount, h.security.code, placardId, motionId, p, c, n);
		votes.add(v);
		return v;
	}

	public synchronized List<Action> getActions() {
		return new ArrayList<Action>(actions);
	}

	/**
	 * 公司行为申报：HSB 申报须持有该股票、数量不超过持股数；HCD 撤销、HCX 查询本账户同一业务、行为代码与
	 * 股票的有效申报
	 */
	public synchronized Action act(TradeBook.Account a, String reportType, String businessType, String actionCode, String code,
			String amountText) throws TradeBook.TradeException {
		String stockCode = code == null ? "" : code.trim();
		if ("HSB".equals(reportType)) {
			HkConnectDesk.HkHolding h = desk.getHoldings(a.fundAccount).get(stockCode);
			if (h == null) {
				throw new TradeBook.TradeException(-61, "未持有港股通股票" + code);
			}
			long amount = count(amountText);
			if (amount <= 0 || amount > h.getAmount()) {
				throw new TradeBook.TradeException(-62, "申报数量须大于0且不超过持股数" + h.getAmount());
			}
			Action act = new Action(nextRequestNo++, a.fundAccount, businessType, actionCode, stockCode, amount);
			actions.add(act);
			return act;
		}
		for (Action act : actions) {
			if (!act.cancelled && act.fundAccount.equals(a.fundAccount) && act.businessType.equals(businessType)
					&& act.actionCode.equals(actionCode) && act.stockCode.equals(stockCode)) {
				if ("HCD".equals(reportType)) {
					act.cancelled = true;
				}
				return act;
			}
		}
		throw new TradeBook.TradeException(-64, "没有可" + ("HCD".equals(reportType) ? "撤销" : "查询") + "的公司行为申报");
	}

	/** 开放中的公司行为：代码、公司行为代码、业务类别、名称 */
	private final String[][] corporateActions = { { "01810", "XM2026R1", "PGRG", "配股认购" },
			{ "00700", "TX2026Q1", "QPSB", "红利选择权" } };

	/** 证券所属通道（G 沪港通、S 深港通） */
	private String channel(String code) {
		try {
			return desk.security(code).exchangeType;
		} catch (TradeBook.TradeException e) {
			return "";
		}
	}

	/** 撤销一笔申报（投票或公司行为），按申报号 */
	synchronized int cancelDeclaration(TradeBook.Account a, String entrustNo) throws TradeBook.TradeException {
		String no = entrustNo == null ? "" : entrustNo.trim();
		for (Vote v : votes) {
			if (v.fundAccount.equals(a.fundAccount) && String.valueOf(v.requestNo).equals(no)) {
				if (v.cancelled) {
					throw new TradeBook.TradeException(-66, "申报" + no + "已撤销");
				}
				v.cancelled = true;
				return v.requestNo;
			}
		}
		for (Action act : actions) {
			if (act.fundAccount.equals(a.fundAccount) && String.valueOf(act.requestNo).equals(no)) {
				if (act.cancelled) {
					throw new TradeBook.TradeException(-66, "申报" + no + "已撤销");
				}
				act.cancelled = true;
				return act.requestNo;
			}
		}
		throw new TradeBook.TradeException(-67, "申报" + no + "不存在");
	}

	/** 议案尚可投票数：持股数减去本账户已在该议案上申报的票数 */
	synchronized long freeVotes(TradeBook.Account a, String code, String placardId, String motionId) {
		HkConnectDesk.HkHolding h = desk.getHoldings(a.fundAccount).get(code);
		long free = h == null ? 0 : h.getAmount();
		for (Vote v : votes) {
			if (!v.cancelled && v.fundAccount.equals(a.fundAccount) && v.stockCode.equals(code) && v.placardId.equals(placardId)
					&& v.motionId.equals(motionId)) {
				free -= v.pros + v.cons + v.abstain;
			}
		}
		return Math.max(free, 0);
	}

	private String motionCode(String placardId, String motionId) {
		for (String[] m : motions) {
			if (m[1].equals(placardId) && m[2].equals(motionId)) {
				return m[0];
			}
		}
		return null;
	}

	private static long count(String text) throws TradeBook.TradeException {
		try {
			long v = text == null ? 0 : Long.parseLong(text.trim());
			if (v >= 0) {
				return v;
			}
		} catch (NumberFormatException e) {
			// 落到下面的报错
		}
		throw new TradeBook.TradeException(-63, "投票数量错误");
	}

	void registerWith(GatewayServer gateway) {
		// 9981 可投票议案查询（查询应答，前两行为标题与字段名）：该通道所持港股通股票的待表决议案
		gateway.register(103, 9981, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("placard_id", "公告编号")
						.column("motion_id", "议案编号").column("motion_name", "议案名称").column("hkvote_enable_amount", "可投票数");
				for (String[] m : motions) {
					HkConnectDesk.HkHolding h = desk.getHoldings(a.fundAccount).get(m[0]);
					if (h != null && (r.param("exchange_type") == null || r.param("exchange_type").equals(h.security.exchangeType))) {
						t.row(m[0], m[1], m[2], m[3], String.valueOf(freeVotes(a, m[0], m[1], m[2])));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 9982 议案可投票数
		gateway.register(103, 9982, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String code = motionCode(r.param("placard_id"), r.param("motion_id"));
				if (code == null) {
					throw new TradeBook.TradeException(-65, "议案不存在");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("hkvote_enable_amount");
				t.row(String.valueOf(freeVotes(a, code, r.param("placard_id"), r.param("motion_id"))));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 124 公司行为查询（查询应答）：该通道所持股票的开放中公司行为
		gateway.register(103, 124, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("hkdc_corpbehavior_code", "公司行为代码")
						.column("hksz_business_type", "业务类别").column("corpbehavior_name", "名称").column("current_amount", "持股数");
				for (String[] c : corporateActions) {
					HkConnectDesk.HkHolding h = desk.getHoldings(a.fundAccount).get(c[0]);
					if (h != null && (r.param("exchange_type") == null || r.param("exchange_type").equals(h.security.exchangeType))) {
						t.row(c[0], c[1], c[2], c[3], String.valueOf(h.getAmount()));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 9993 公司行为委托：entrust_type 0 申报、3 撤销、1 查询，应答 entrust_no
		gateway.register(103, 9993, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String type = r.param("entrust_type");
				Action act = act(a, "3".equals(type) ? "HCD" : "1".equals(type) ? "HCX" : "HSB", r.param("hksz_business_type"),
						r.param("hkdc_corpbehavior_code"), r.param("stock_code"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("entrust_amount");
				t.row(String.valueOf(act.requestNo), String.valueOf(act.amount));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9991 投票申报查询、9976 公司行为申报查询（查询应答）：本账户该通道未撤销的申报
		gateway.register(103, 9991, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "申报号").column("stock_code", "证券代码")
						.column("placard_id", "公告编号").column("motion_id", "议案编号").column("approve_amount", "赞成")
						.column("oppose_amount", "反对").column("waive_amount", "弃权");
				for (Vote v : getVotes()) {
					if (!v.cancelled && v.fundAccount.equals(a.fundAccount)
							&& (r.param("exchange_type") == null || r.param("exchange_type").equals(channel(v.stockCode)))) {
						t.row(String.valueOf(v.requestNo), v.stockCode, v.placardId, v.motionId, String.valueOf(v.pros), String.valueOf(v.cons),
								String.valueOf(v.abstain));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		gateway.register(103, 9976, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "申报号").column("stock_code", "证券代码")
						.column("hkdc_corpbehavior_code", "公司行为代码").column("hksz_business_type", "业务类别")
						.column("entrust_amount", "申报数量");
				for (Action act : getActions()) {
					if (!act.cancelled && act.fundAccount.equals(a.fundAccount)
							&& (r.param("exchange_type") == null || r.param("exchange_type").equals(channel(act.stockCode)))) {
						t.row(String.valueOf(act.requestNo), act.stockCode, act.actionCode, act.businessType, String.valueOf(act.amount));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 9995 申报撤单（entrust_no）
		gateway.register(103, 9995, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				int no = cancelDeclaration(a, r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(no));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9994 投票申报（hkdc_ 字段），应答 entrust_no；票数合计不超过该议案尚可投票数
		gateway.register(103, 9994, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String code = r.param("stock_code") == null ? "" : r.param("stock_code").trim();
				long free = freeVotes(a, code, r.param("hkdc_placard_id"), r.param("hkdc_motion_id"));
				if (count(r.param("hkdc_approve_amount")) + count(r.param("hkdc_oppose_amount")) + count(r.param("hkdc_waive_amount")) > free) {
					throw new TradeBook.TradeException(-62, "投票数量不能超过可投票数" + free);
				}
				Vote v = declare(a, code, r.param("hkdc_placard_id"), r.param("hkdc_motion_id"), r.param("hkdc_approve_amount"),
						r.param("hkdc_oppose_amount"), r.param("hkdc_waive_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no");
				t.row(String.valueOf(v.requestNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 284, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				Vote v = declare(a, r.param("stock_code"), r.param("placard_id"), r.param("motion_id"), r.param("amount"),
						r.param("vote_count"), r.param("ratio"));
				GatewayServer.Table t = new GatewayServer.Table().column("request_no");
				t.row(String.valueOf(v.requestNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 282, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				Action act = act(a, r.param("hkdc_report_type"), r.param("hkdc_business_type"), r.param("hkdc_corpbehavior_code"),
						r.param("stock_code"), r.param("report_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("request_id").column("report_amount");
				t.row(String.valueOf(act.requestNo), String.valueOf(act.amount));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
