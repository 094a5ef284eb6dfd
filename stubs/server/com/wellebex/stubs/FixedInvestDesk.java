/*
 * Stand-in for the gateway's fund fixed-investment (定投) counter, which can't be had: each
 * account's plans on the FundDesk funds, created (7432), listed (7431), modified (7433) and
 * cancelled (7434) from this state; the counter's date (100, module 112) starts a new plan. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 模拟基金定投：定投协议查询7431、新增7432、修改7433、撤销7434 */
public final class FixedInvestDesk {

	/** 定投协议 */
	public static final class Plan {
		public final String allotNo;
		public final FundDesk.Fund fund;
		String balance;
		String payDay;
		String startDate;
		/** 0 结束日期，1 金额上限，2 次数上限 */
		String rationType;
		String endDate = "";
		String maxBalance = "";
		String maxTimes = "";
		boolean cancelled;

		Plan(String allotNo, FundDesk.Fund fund) {
			this.allotNo = allotNo;
			this.fund = fund;
		}

		public String getBalance() {
			return balance;
		}

		public boolean isCancelled() {
			return cancelled;
		}
	}

	private final FundDesk funds;
	private final TradeBook book;
	private final Map<String, List<Plan>> plans = new HashMap<String, List<Plan>>();
	private int nextAllot = 8001;

	FixedInvestDesk(FundDesk funds, TradeBook book) {
		this.funds = funds;
		this.book = book;
	}

	public synchronized List<Plan> getPlans(String fundAccount) {
		return new ArrayList<Plan>(plans(fundAccount));
	}

	private List<Plan> plans(String fundAccount) {
		List<Plan> l = plans.get(fundAccount);
		if (l == null) {
			l = new ArrayList<Plan>();
			plans.put(fundAccount, l);
		}
		return l;
	}

	/** 新增或修改：基金须存在，金额大于0，扣款日1..28 */
	synchronized Plan save(TradeBook.Account a, Plan plan, GatewayServer.Request r) throws TradeBook.TradeException {
		FundDesk.Fund f = funds.getFund(r.param("fund_code") == null ? "" : r.param("fund_code").trim());
		if (f == null) {
			throw new TradeBook.TradeException(-421, "基金代码" + r.param("fund_code") + "不存在");
		}
		BigDecimal balance;
		int day;
		try {
			balance = new BigDecimal(r.param("balance").trim());
			day = Integer.parseInt(r.param("en_fund_date").trim());
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-422, "定投金额或扣款日错误");
		}
		if (balance.signum() <= 0 || day < 1 || day > 28) {
			throw new TradeBook.TradeException(-422, "定投金额或扣款日错误");
		}
		if (plan == null) {
			plan = new Plan(String.valueOf(nextAllot++), f);
			plans(a.fundAccount).add(plan);
		}
		plan.balance = balance.toPlainString();
		plan.payDay = String.valueOf(day);
		plan.startDate = r.param("start_date") == null ? "" : r.param("start_date").trim();
		plan.rationType = r.param("ration_type") == null ? "0" : r.param("ration_type");
		plan.endDate = r.param("end_date") == null ? "" : r.param("end_date");
		plan.maxBalance = r.param("max_ration_balance") == null ? "" : r.param("max_ration_balance");
		plan.maxTimes = r.param("max_ration_times") == null ? "" : r.param("max_ration_times");
		return plan;
	}

	/** 已有的定投协议（按结束日期），如开户时已签的 */
	public synchronized Plan addPlan(String fundAccount, String fundCode, String balance, String payDay, String endDate) {
		Plan plan = new Plan(String.valueOf(nextAllot++), funds.getFund(fundCode));
		plan.balance = balance;
		plan.payDay = payDay;
		plan.startDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		plan.rationType = "0";
		plan.endDate = endDate;
		plans(fundAccount).add(plan);
		return plan;
	}

	synchronized Plan plan(TradeBook.Account a, String allotNo) throws TradeBook.TradeException {
		for (Plan p : plans(a.fundAccount)) {
			if (p.allotNo.equals(allotNo) && !p.cancelled) {
				return p;
			}
		}
		throw new TradeBook.TradeException(-423, "定投协议" + allotNo + "不存在");
	}

	void registerWith(GatewayServer gateway) {
		// 100 系统日期（模块112）：定投设置页以 curr_date 为起始日期
		gateway.register(112, 100, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				GatewayServer.Table t = new GatewayServer.Table().column("curr_date");
				t.row(new SimpleDateFormat("yyyyMMdd").format(new Date()));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7431 定投协议查询（查询格式）
		gateway.register(103, 7431, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("fund_code", "基金代码").column("fund_name", "基金名称")
						.column("balance", "定投金额").column("en_fund_date", "扣款日").column("start_date", "起始日期")
						.column("status_name", "状态").column("allotno").column("fund_company").column("nav").column("end_date")
						.column("max_ration_balance").column("max_ration_times").column("ration_type");
				for (Plan p : getPlans(a.fundAccount)) {
					if (!p.cancelled) {
						t.row(p.fund.code, p.fund.name, p.balance, p.payDay, p.startDate, "正常", p.allotNo, p.fund.company,
								p.fund.nav.toPlainString(), p.endDate, p.maxBalance, p.maxTimes, p.rationType);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7432 定投新增，7433 定投修改（allotno）
		GatewayServer.Function save = new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				Plan p = save(a, r.param("allotno") == null ? null : plan(a, r.param("allotno")), r);
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("allotno");
				t.row("0", p.allotNo);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		};
		gateway.register(103, 7432, save);
		gateway.register(103, 7433, save);
		// 7434 定投撤销（allotno）
		gateway.register(103, 7434, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				Plan p = plan(a, r.param("allotno"));
				synchronized (FixedInvestDesk.this) {
					p.cancelled = true;
				}
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("allotno");
				t.row("0", p.allotNo);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}

	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}
}
