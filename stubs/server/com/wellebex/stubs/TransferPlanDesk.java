/*
 * Stand-in for the gateway's agency bank-transfer plans of the SH quote repurchase menu (the
 * agency transfer page), which can't be had: a registration (9873) keeps, per account, a plan that
 * moves the typed reserve from a signed bank into the fund account between its begin and end
 * dates (the account must have the agency right O, the bank must be the account's, and its bank
 * password is checked where the bank asks for it on bank-to-securities transfers); a modification
 * (9874) changes a plan's reserve, dates and state; a cancel (9875) drops it; 9607 lists the
 * account's plans and 28515 lists the plan actions between two dates, together with the SZ quote
 * repurchase contracts the account bought in them (RepoDesk), which the SZ history product query
 * reads from the same function. Test code only.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 模拟泉银通代理转账计划：登记9873、修改9874、取消9875、计划查询9607、历史查询28515 */
public final class TransferPlanDesk {

	/** 一条代理转账计划 */
	public static final class Plan {
		public final int serialNo;
		public final String initDate;
		public final String fundAccount;
		public final String bankNo;
		BigDecimal reserve;
		String beginDate;
		String endDate;
		/** 计划状态：0 正常，1 暂停 */
		String status;

		Plan(int serialNo, String initDate, String fundAccount, String bankNo) {
			this.serialNo = serialNo;
			this.initDate = initDate;
			this.fundAccount = fundAccount;
			this.bankNo = bankNo;
		}

		public BigDecimal getReserve() {
			return reserve;
		}
	}

	/** 一条操作记录（历史查询） */
	static final class Action {
		final String date;
		final String name;
		final Plan plan;
		final BigDecimal reserve;

		Action(String date, String name, Plan plan) {
			this.date = date;
			this.name = name;
			this.plan = plan;
			this.reserve = plan.reserve;
		}
	}

	private final RepoDesk repo;
	private final Map<String, Map<Integer, Plan>> plans = new LinkedHashMap<String, Map<Integer, Plan>>();
	private final List<Action> actions = new ArrayList<Action>();
	private int nextSerial = 5001;

	TransferPlanDesk(RepoDesk repo) {
		this.repo = repo;
	}

	/** 资金账号的转账计划 */
	public synchronized List<Plan> getPlans(String fundAccount) {
		Map<Integer, Plan> m = plans.get(fundAccount);
		return m == null ? new ArrayList<Plan>() : new ArrayList<Plan>(m.values());
	}

	private Map<Integer, Plan> of(TradeBook.Account a) {
		Map<Integer, Plan> m = plans.get(a.fundAccount);
		if (m == null) {
			m = new LinkedHashMap<Integer, Plan>();
			plans.put(a.fundAccount, m);
		}
		return m;
	}

	private static BigDecimal reserve(String text) throws TradeBook.TradeException {
		try {
			BigDecimal b = new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
			if (b.signum() > 0) {
				return b;
			}
		} catch (RuntimeException e) {
			// 落到下面的拒绝
		}
		throw new TradeBook.TradeException(-631, "预留金额错误");
	}

	private static void dates(Plan p, String begin, String end) throws TradeBook.TradeException {
		if (begin == null || end == null || !begin.matches("\\d{8}") || !end.matches("\\d{8}") || begin.compareTo(end) > 0) {
			throw new TradeBook.TradeException(-632, "起止日期错误");
		}
		p.beginDate = begin;
		p.endDate = end;
	}

	private Plan find(TradeBook.Account a, String serial) throws TradeBook.TradeException {
		Plan p = null;
		try {
			p = of(a).get(Integer.valueOf(serial.trim()));
		} catch (RuntimeException e) {
			// 落到下面的拒绝
		}
		if (p == null) {
			throw new TradeBook.TradeException(-633, "没有该转账计划");
		}
		return p;
	}

	/** 登记一条银转证计划：预留金额 reserveText，起止日期 yyyyMMdd */
	public synchronized Plan register(TradeBook.Account a, String bankNo, String bankPassword, String reserveText,
			String begin, String end) throws TradeBook.TradeException {
		if (repo.getAccountData(a.fundAccount).indexOf('O') < 0) {
			throw new TradeBook.TradeException(-622, "未开通报价回购代理业务");
		}
		TradeBook.BankAccount bank = null;
		for (TradeBook.BankAccount b : a.getBanks()) {
			if (b.bankNo.equals(bankNo)) {
				bank = b;
			}
		}
		if (bank == null) {
			throw new TradeBook.TradeException(-91, "未签约银行" + bankNo);
		}
		if (bank.needs(0, true) && !bank.bankPassword.equals(bankPassword)) {
			throw new TradeBook.TradeException(-94, "银行密码错误");
		}
		BigDecimal b = reserve(reserveText);
		Plan p = new Plan(nextSerial, RepoDesk.yyyymmdd(new Date()), a.fundAccount, bankNo);
		dates(p, begin, end);
		nextSerial++;
		p.reserve = b;
		p.status = "0";
		of(a).put(p.serialNo, p);
		actions.add(new Action(p.initDate, "登记", p));
		return p;
	}

	synchronized Plan modify(TradeBook.Account a, GatewayServer.Request r) throws TradeBook.TradeException {
		Plan p = find(a, String.valueOf(r.param("serial_no")));
		String status = r.param("trans_status");
		if (!"0".equals(status) && !"1".equals(status)) {
			throw new TradeBook.TradeException(-634, "计划状态错误");
		}
		BigDecimal b = reserve(String.valueOf(r.param("reserve_balance")));
		dates(p, r.param("begin_date"), r.param("end_date"));
		p.reserve = b;
		p.status = status;
		actions.add(new Action(RepoDesk.yyyymmdd(new Date()), "修改", p));
		return p;
	}

	synchronized Plan cancel(TradeBook.Account a, GatewayServer.Request r) throws TradeBook.TradeException {
		Plan p = find(a, String.valueOf(r.param("serial_no")));
		of(a).remove(p.serialNo);
		actions.add(new Action(RepoDesk.yyyymmdd(new Date()), "取消", p));
		return p;
	}

	private static GatewayServer.Reply serial(Plan p) {
		GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no");
		t.row("0", String.valueOf(p.serialNo));
		return GatewayServer.Reply.ok(t.toBytes(false));
	}

	static TransferPlanDesk install(GatewayServer gateway, final RepoDesk repo) {
		final TransferPlanDesk desk = new TransferPlanDesk(repo);
		gateway.register(103, 9873, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				return serial(desk.register(repo.session(r), r.param("bank_no"), r.param("bank_password"),
						String.valueOf(r.param("reserve_balance")), r.param("begin_date"), r.param("end_date")));
			}
		});
		gateway.register(103, 9874, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				return serial(desk.modify(repo.session(r), r));
			}
		});
		gateway.register(103, 9875, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				return serial(desk.cancel(repo.session(r), r));
			}
		});
		// 9607 转账计划查询
		gateway.register(103, 9607, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no", "序号").column("init_date")
						.column("begin_date", "起始日期").column("end_date", "结束日期").column("plan_type").column("plan_type_name", "转账类型")
						.column("bank_no", "银行").column("occur_balance", "预留金额").column("plan_status")
						.column("plan_status_name", "触发状态").column("money_type").column("fund_account_s").column("fund_account_d")
						.column("plan_period").column("plan_date").column("exec_type");
				for (Plan p : desk.getPlans(a.fundAccount)) {
					t.row(String.valueOf(p.serialNo), p.initDate, p.beginDate, p.endDate, "1", "银转证", p.bankNo,
							p.reserve.toPlainString(), p.status, "0".equals(p.status) ? "正常" : "暂停", "0", p.fundAccount,
							p.fundAccount, "9", "0", "2");
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 28515 日期区间内的记录（begin_date、end_date）：转账计划的操作，以及深圳报价回购买入的合约
		// （代理转账历史与深圳报价回购历史产品查询都读它；历史页只显示前六列）
		gateway.register(103, 28515, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				String from = r.param("begin_date");
				String to = r.param("end_date");
				GatewayServer.Table t = new GatewayServer.Table().column("init_date", "日期").column("serial_no", "序号")
						.column("business_name", "操作").column("occur_balance", "金额").column("bank_no", "银行")
						.column("stock_name", "品种名称").column("stock_code", "品种代码").column("end_date", "到期日期");
				synchronized (desk) {
					for (Action x : desk.actions) {
						if (x.plan.fundAccount.equals(a.fundAccount) && (from == null || x.date.compareTo(from) >= 0)
								&& (to == null || x.date.compareTo(to) <= 0)) {
							t.row(x.date, String.valueOf(x.plan.serialNo), x.name, x.reserve.toPlainString(), x.plan.bankNo, "", "", "");
						}
					}
				}
				for (RepoDesk.Position p : repo.getPositions(a)) {
					String date = RepoDesk.yyyymmdd(p.start);
					if (repo.getSzProduct(p.product.security.code) != null && (from == null || date.compareTo(from) >= 0)
							&& (to == null || date.compareTo(to) <= 0)) {
						t.row(date, String.valueOf(p.entrustNo), "买入", p.principal.toPlainString(), "", p.product.security.name,
								p.product.security.code, RepoDesk.yyyymmdd(p.getEndDate()));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		return desk;
	}
}
