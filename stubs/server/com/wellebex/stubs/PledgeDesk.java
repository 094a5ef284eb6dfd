/*
 * Stand-in for the gateway's stock-pledge repurchase counter, which can't be had: each account's
 * pledge contracts (the pledged stock and share count, the loan, its annual rate, start and
 * repurchase dates), answered from this state: the debit summary (28540), the repurchase calendar
 * (28539), the contract query (7786, current or settled), the interest of an early return (28541)
 * and the return itself (28538), which pays the loan back from cash. Cash comes from the TradeBook
 * account. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 模拟股票质押回购柜台：质押合约（质押证券与数量、融入金额、年利率、初始交易日与购回日，履约保障比例区间），
 * 负债汇总28540、购回日历28539、合约查询7786（query_type 2 已了结，其余为未了结），
 * 提前归还的利息试算28541与归还委托28538（先付已计利息，余下还本金，本金还清即了结）
 */
public final class PledgeDesk {

	/** 质押合约 */
	public static final class Contract {
		public final int contractId;
		public final TradeBook.Account account;
		public final TradeBook.Security security;
		long amount;
		/** 未还本金 */
		BigDecimal principal;
		/** 年利率（%） */
		public final BigDecimal rate;
		public final String beginDate;
		String backDate;
		int days;
		boolean settled;

		Contract(int contractId, TradeBook.Account account, TradeBook.Security security, long amount, BigDecimal principal,
				BigDecimal rate, int days) {
			this.contractId = contractId;
			this.account = account;
			this.security = security;
			this.amount = amount;
			this.principal = principal;
			this.rate = rate;
			this.days = days;
			Calendar c = Calendar.getInstance();
			this.beginDate = RepoDesk.yyyymmdd(c.getTime());
			c.add(Calendar.DAY_OF_MONTH, days);
			this.backDate = RepoDesk.yyyymmdd(c.getTime());
		}

		public String getBackDate() {
			return backDate;
		}

		public long getAmount() {
			return amount;
		}

		public BigDecimal getPrincipal() {
			return principal;
		}

		/** 到今天已计的利息：本金×年利率×已过天数/365 */
		BigDecimal getAccrued() {
			long elapsed = 0;
			try {
				java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd");
				elapsed = (f.parse(RepoDesk.yyyymmdd(new java.util.Date())).getTime() - f.parse(beginDate).getTime()) / 86400000L;
			} catch (java.text.ParseException e) {
				// 日期为本柜台所写，不会出错
			}
			return principal.multiply(rate).multiply(new BigDecimal(elapsed)).divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
		}

		/** 履约保障比例（质押市值/本金）所在区间：低于140%平仓线为0，低于160%预警线为1，否则0H */
		String getRiskType() {
			BigDecimal value = security.getLastPrice().multiply(new BigDecimal(amount));
			if (value.compareTo(principal.multiply(new BigDecimal("1.4"))) < 0) {
				return "0";
			}
			return value.compareTo(principal.multiply(new BigDecimal("1.6"))) < 0 ? "1" : "0H";
		}

		/** 补回160%预警线尚需的质押市值，不需要时为0 */
		BigDecimal getTopUpValue() {
			BigDecimal value = security.getLastPrice().multiply(new BigDecimal(amount));
			return principal.multiply(new BigDecimal("1.6")).subtract(value).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
		}

		/** 到购回日的利息：本金×年利率×天数/365 */
		public BigDecimal getInterest() {
			return principal.multiply(rate).multiply(new BigDecimal(days)).divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
		}

		/** 资金提供方（新易融1、快易融2；股票质押融资为空） */
		String funderNo = "";

		public String getFunderNo() {
			return funderNo;
		}
	}

	private final TradeBook book;
	private final List<Contract> contracts = new ArrayList<Contract>();
	private int nextContract = 5001;

	PledgeDesk(TradeBook book) {
		this.book = book;
	}

	/** 初始交易：质押证券须在账本中，数量与金额大于0、年利率不为负；融入资金记入可用资金 */
	public synchronized Contract pledge(TradeBook.Account a, String stockCode, long amount, String principalText, String rateText,
			int days) throws TradeBook.TradeException {
		TradeBook.Security s = stockCode == null ? null : book.getSecurity(stockCode);
		if (s == null) {
			throw new TradeBook.TradeException(-701, "质押证券" + stockCode + "不存在");
		}
		BigDecimal principal = new BigDecimal(principalText).setScale(2, RoundingMode.HALF_UP);
		BigDecimal rate = new BigDecimal(rateText);
		if (amount <= 0 || principal.signum() <= 0 || rate.signum() < 0 || days <= 0) {
			throw new TradeBook.TradeException(-702, "质押数量、融入金额或期限错误");
		}
		Contract c = new Contract(nextContract++, a, s, amount, principal, rate, days);
		contracts.add(c);
		a.currentBalance = a.currentBalance.add(principal);
		return c;
	}

	/** 归还：金额大于0、不超过可用资金；先付已计利息，余下还本金（不超过未还本金），本金还清即了结 */
	public synchronized Contract giveBack(TradeBook.Account a, String contractId, String balanceText) throws TradeBook.TradeException {
		Contract c = contract(a, contractId);
		BigDecimal balance = amount(balanceText);
		if (balance.compareTo(a.getEnableBalance()) > 0) {
			throw new TradeBook.TradeException(-704, "可用资金不足");
		}
		BigDecimal toPrincipal = balance.subtract(c.getAccrued()).min(c.principal);
		if (toPrincipal.signum() <= 0) {
			throw new TradeBook.TradeException(-705, "归还金额不足以支付已计利息");
		}
		a.currentBalance = a.currentBalance.subtract(toPrincipal.add(c.getAccrued()));
		c.principal = c.principal.subtract(toPrincipal);
		c.settled = c.principal.signum() == 0;
		return c;
	}

	/** 未了结的合约 */
	synchronized Contract open(TradeBook.Account a, String contractId) throws TradeBook.TradeException {
		return contract(a, contractId);
	}

	private Contract contract(TradeBook.Account a, String contractId) throws TradeBook.TradeException {
		for (Contract c : contracts) {
			if (c.account == a && !c.settled && String.valueOf(c.contractId).equals(contractId)) {
				return c;
			}
		}
		throw new TradeBook.TradeException(-703, "合约" + contractId + "不存在或已了结");
	}

	private static BigDecimal amount(String text) throws TradeBook.TradeException {
		try {
			BigDecimal v = new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
			if (v.signum() > 0) {
				return v;
			}
		} catch (RuntimeException e) {
			// 下面报错
		}
		throw new TradeBook.TradeException(-702, "归还金额错误");
	}

	public synchronized List<Contract> getContracts(TradeBook.Account a, boolean settled) {
		List<Contract> list = new ArrayList<Contract>();
		for (Contract c : contracts) {
			if (c.account == a && c.settled == settled) {
				list.add(c);
			}
		}
		return list;
	}

	void registerWith(final RepoDesk repo, GatewayServer gateway) {
		new PledgeFinanceDesk(book, this).registerWith(repo, gateway);
		new PledgeExtensionDesk(this).registerWith(repo, gateway);
		new PledgeQueryDesk(book, this).registerWith(repo, gateway);
		new PledgeIpoDesk(this, gateway).registerWith(repo);
		// 28541 提前归还试算（contract_id、occur_balance）：其中付已计利息、还本金，无违约金
		gateway.register(103, 28541, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				BigDecimal interest;
				BigDecimal toPrincipal;
				synchronized (PledgeDesk.this) {
					Contract c = contract(a, r.param("contract_id"));
					BigDecimal balance = amount(r.param("occur_balance"));
					interest = c.getAccrued().min(balance);
					toPrincipal = balance.subtract(interest).min(c.principal);
				}
				GatewayServer.Table t = new GatewayServer.Table().column("balance").column("interest").column("penalty_balance");
				t.row(toPrincipal.toPlainString(), interest.toPlainString(), "0.00");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28538 归还委托（contract_id、entrust_balance）
		gateway.register(103, 28538, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Contract c = giveBack(repo.session(r), r.param("contract_id"), r.param("entrust_balance"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("contract_id").column("entrust_no");
				t.row("0", String.valueOf(c.contractId), String.valueOf(c.contractId));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28540 负债汇总：未了结合约的本金合计、利息合计，已结清利息，可用资金
		gateway.register(103, 28540, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				BigDecimal total = BigDecimal.ZERO.setScale(2);
				BigDecimal interest = BigDecimal.ZERO.setScale(2);
				for (Contract c : getContracts(a, false)) {
					total = total.add(c.principal);
					interest = interest.add(c.getInterest());
				}
				GatewayServer.Table t = new GatewayServer.Table().column("total_debit").column("interest_debit")
						.column("settle_unre_interest").column("enable_balance").column("c_used_quota");
				t.row(total.toPlainString(), interest.toPlainString(), "0.00", a.getEnableBalance().toPlainString(),
						total.toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28539 购回日历：每个未了结合约在购回日出账本息（查询格式）
		gateway.register(103, 28539, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("date_back", "购回日").column("reason", "变动原因")
						.column("out_balance", "预估出账金额").column("contract_id");
				for (Contract c : getContracts(a, false)) {
					t.row(c.backDate, "到期购回", c.principal.add(c.getInterest()).toPlainString(), String.valueOf(c.contractId));
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7786 合约查询：query_type 2 已了结，其余未了结；购回日在 back_begin_date..back_end_date（为空不限）
		gateway.register(103, 7786, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				String from = r.param("back_begin_date");
				String to = r.param("back_end_date");
				GatewayServer.Table t = new GatewayServer.Table().column("date_back", "购回日").column("stock_name", "证券名称")
						.column("stock_code", "证券代码").column("entrust_balance", "融入金额").column("reference_amount", "质押数量")
						.column("contract_id", "合约编号").column("entrust_date").column("exchange_type").column("real_date_back")
						.column("back_balance").column("srp_kind").column("last_price").column("risk_type").column("re_market_value")
						.column("join_contract_id").column("funder_no").column("margin_alert_ratio");
				for (Contract c : getContracts(a, "2".equals(r.param("query_type")))) {
					if (from != null && c.backDate.compareTo(from) < 0 || to != null && c.backDate.compareTo(to) > 0) {
						continue;
					}
					t.row(c.backDate, c.security.name, c.security.code, c.principal.toPlainString(), String.valueOf(c.amount),
							String.valueOf(c.contractId), c.beginDate, c.security.exchangeType, c.backDate,
							c.principal.add(c.getInterest()).toPlainString(), "0", "", c.getRiskType(), c.getTopUpValue().toPlainString(),
							String.valueOf(c.contractId), c.funderNo, "160.00");
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
	}

	/** 撤销当日的初始交易：合约作废 */
	synchronized void withdraw(Contract c) {
		contracts.remove(c);
	}
}
