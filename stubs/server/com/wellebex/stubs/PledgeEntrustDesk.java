/*
 * Stand-in for the gateway's pledge-loan entrust counter behind the pledge financing screens
 * (funder 1 新易融, funder 2 快易融), which can't be had: the day's entrusts on the loan contracts
 * PledgeLoanDesk opens in PledgeDesk: the loan itself (recorded by PledgeLoanDesk), adding collateral
 * to a contract (28762 and 7797 with a join_contract_id: shares the holding can still pledge and the
 * contract's guarantee ratio, then the shares added), repay and release (7798: principal and the
 * interest accrued are paid from cash and the contract is settled), the entrust list (7787) and
 * the cancel of an entrust (7765, which HkWithdrawDesk passes on for numbers not its own), which
 * undoes what it did. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 模拟质押借款的当日委托：借款（由PledgeLoanDesk登记）、补充担保品28762/7797（带 join_contract_id）、
 * 还款解质7798（付清本金与已计利息，合约了结、解除质押）、委托查询7787（query_mode 1 为可撤委托）
 * 与撤单7765（撤销该委托所做的变动；须先撤销同一合约此后的委托）
 */
final class PledgeEntrustDesk {

	/** 当日委托 */
	static final class Entrust {
		final int entrustNo;
		final PledgeDesk.Contract contract;
		/** 借款、补充担保品、还款解质 */
		final String kind;
		final long shares;
		/** 借款：融入金额；还款：归还本金 */
		final BigDecimal balance;
		/** 借款、补充担保品：所收费用；还款：所付利息 */
		final BigDecimal charge;
		final String entrustDate = RepoDesk.yyyymmdd(new java.util.Date());
		boolean cancelled;

		Entrust(int entrustNo, PledgeDesk.Contract contract, String kind, long shares, BigDecimal balance, BigDecimal charge) {
			this.entrustNo = entrustNo;
			this.contract = contract;
			this.kind = kind;
			this.shares = shares;
			this.balance = balance;
			this.charge = charge;
		}
	}

	private final TradeBook book;
	private final PledgeDesk pledges;
	private final PledgeFinanceDesk finance;
	private final List<Entrust> entrusts = new ArrayList<Entrust>();
	private int nextEntrust = 80001;

	PledgeEntrustDesk(TradeBook book, PledgeDesk pledges, PledgeFinanceDesk finance) {
		this.book = book;
		this.pledges = pledges;
		this.finance = finance;
	}

	/** 请求是否针对已有合约（join_contract_id 不为空） */
	static boolean joins(GatewayServer.Request r) {
		String id = r.param("join_contract_id");
		return id != null && id.trim().length() > 0;
	}

	private Entrust record(PledgeDesk.Contract c, String kind, long shares, BigDecimal balance, BigDecimal charge) {
		synchronized (entrusts) {
			Entrust e = new Entrust(nextEntrust++, c, kind, shares, balance, charge);
			entrusts.add(e);
			return e;
		}
	}

	/** 借款委托成交后登记，返回委托编号 */
	int loaned(PledgeDesk.Contract c, BigDecimal fee) {
		return record(c, "借款", c.amount, c.principal, fee).entrustNo;
	}

	/** 资金提供方的未了结合约 */
	private PledgeDesk.Contract contract(TradeBook.Account a, GatewayServer.Request r) throws TradeBook.TradeException {
		PledgeDesk.Contract c = pledges.open(a, r.param("join_contract_id").trim());
		if (r.param("funder_no") != null && !r.param("funder_no").equals(c.funderNo)) {
			throw new TradeBook.TradeException(-721, "合约" + c.contractId + "不属于该资金提供方");
		}
		return c;
	}

	/** 补充股数：须为合约的质押证券，整百股，不超过可质押股数 */
	private long addedShares(TradeBook.Account a, PledgeDesk.Contract c, GatewayServer.Request r, boolean allowZero)
			throws TradeBook.TradeException {
		if (!c.security.code.equals(r.param("stock_code"))) {
			throw new TradeBook.TradeException(-714, "补充担保品须为合约的质押证券" + c.security.code);
		}
		long shares;
		try {
			shares = Long.parseLong(r.param("entrust_amount").trim());
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-715, "质押数量错误");
		}
		if (shares < 0 || !allowZero && shares == 0 || shares % 100 != 0) {
			throw new TradeBook.TradeException(-715, "质押数量须为100股的整数倍");
		}
		if (shares > finance.freeShares(a, finance.holding(a, c.security.code))) {
			throw new TradeBook.TradeException(-716, "质押数量超过可质押数量");
		}
		return shares;
	}

	/** 履约保障比例（%）：质押市值/本金 */
	private static BigDecimal guarantee(PledgeDesk.Contract c, long shares) {
		BigDecimal value = c.security.getLastPrice().multiply(new BigDecimal(shares));
		return value.multiply(new BigDecimal(100)).divide(c.principal, 2, RoundingMode.HALF_UP);
	}

	/** 28762（带合约）：可质押数量、补充后的履约保障比例、购回日期 */
	GatewayServer.Reply collateralRatio(TradeBook.Account a, GatewayServer.Request r) throws TradeBook.TradeException {
		GatewayServer.Table t = new GatewayServer.Table().column("enable_amount").column("ratio").column("back_date");
		synchronized (pledges) {
			PledgeDesk.Contract c = contract(a, r);
			long free = finance.freeShares(a, finance.holding(a, c.security.code));
			long shares = addedShares(a, c, r, true);
			t.row(String.valueOf(free), guarantee(c, c.amount + shares).toPlainString(), c.backDate);
		}
		return GatewayServer.Reply.ok(t.toBytes(false));
	}

	/** 7797（带合约）：补充担保品，质押数量加到合约上，收交易费 */
	GatewayServer.Reply addCollateral(TradeBook.Account a, GatewayServer.Request r) throws TradeBook.TradeException {
		Entrust e;
		synchronized (pledges) {
			PledgeDesk.Contract c = contract(a, r);
			long shares = addedShares(a, c, r, false);
			BigDecimal fee = PledgeFinanceDesk.sdcFare(shares);
			c.amount += shares;
			synchronized (book) {
				a.currentBalance = a.currentBalance.subtract(fee);
			}
			e = record(c, "补充担保品", shares, BigDecimal.ZERO.setScale(2), fee);
		}
		return entrustReply(e);
	}

	private static GatewayServer.Reply entrustReply(Entrust e) {
		GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("contract_id").column("entrust_no");
		t.row("0", String.valueOf(e.contract.contractId), String.valueOf(e.entrustNo));
		return GatewayServer.Reply.ok(t.toBytes(false));
	}

	/** 撤单：撤销该委托所做的变动；同一合约此后还有未撤的委托时拒绝 */
	private void cancel(TradeBook.Account a, String entrustNo) throws TradeBook.TradeException {
		synchronized (pledges) {
			Entrust e = null;
			for (Entrust x : entrusts) {
				if (x.contract.account == a && !x.cancelled && String.valueOf(x.entrustNo).equals(entrustNo == null ? "" : entrustNo.trim())) {
					e = x;
				}
			}
			if (e == null) {
				throw new TradeBook.TradeException(-722, "委托" + entrustNo + "不存在或已撤销");
			}
			for (Entrust x : entrusts) {
				if (x.contract == e.contract && !x.cancelled && x.entrustNo > e.entrustNo) {
					throw new TradeBook.TradeException(-723, "请先撤销合约" + e.contract.contractId + "此后的委托" + x.entrustNo);
				}
			}
			PledgeDesk.Contract c = e.contract;
			synchronized (book) {
				if (e.kind.equals("借款")) {
					// 退回融入资金，退还费用，合约作废
					BigDecimal back = c.principal.subtract(e.charge);
					if (back.compareTo(a.getEnableBalance()) > 0) {
						throw new TradeBook.TradeException(-704, "可用资金不足，不能撤销借款");
					}
					a.currentBalance = a.currentBalance.subtract(back);
					pledges.withdraw(c);
				} else if (e.kind.equals("补充担保品")) {
					c.amount -= e.shares;
					a.currentBalance = a.currentBalance.add(e.charge);
				} else {
					// 还款退回，合约恢复未了结
					c.principal = e.balance;
					c.settled = false;
					a.currentBalance = a.currentBalance.add(e.balance).add(e.charge);
				}
			}
			e.cancelled = true;
		}
	}

	void registerWith(final RepoDesk repo, GatewayServer gateway) {
		new PledgeAgreementDesk(gateway.getAccounts()).registerWith(repo, gateway);
		// 7798 还款解质（join_contract_id、date_back、exchange_type）：付清本金与已计利息，合约了结
		gateway.register(103, 7798, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				Entrust e;
				synchronized (pledges) {
					PledgeDesk.Contract c = contract(a, r);
					BigDecimal principal = c.principal;
					BigDecimal interest = c.getAccrued();
					pledges.giveBack(a, String.valueOf(c.contractId), principal.add(interest).toPlainString());
					e = record(c, "还款解质", c.amount, principal, interest);
				}
				return entrustReply(e);
			}
		});
		// 7787 委托查询（query_mode 1：可撤的委托，否则当日全部委托）
		gateway.register(103, 7787, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				boolean open = "1".equals(r.param("query_mode"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_date", "委托日期").column("business_name", "委托类别")
						.column("stock_name", "证券名称").column("entrust_amount", "质押数量").column("entrust_balance", "金额")
						.column("contract_id", "合约编号").column("entrust_status_name", "状态").column("entrust_no")
						.column("stock_code").column("funder_type").column("join_contract_id").column("exchange_type");
				synchronized (pledges) {
					for (Entrust e : entrusts) {
						if (e.contract.account != a || open && e.cancelled) {
							continue;
						}
						PledgeDesk.Contract c = e.contract;
						t.row(e.entrustDate, e.kind, c.security.name, String.valueOf(e.shares), e.balance.toPlainString(),
								String.valueOf(c.contractId), e.cancelled ? "已撤" : "已成", String.valueOf(e.entrustNo), c.security.code,
								"0" + c.funderNo, String.valueOf(c.contractId), c.security.exchangeType);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7765 撤单（entrust_no；港股通的撤单在前，见 HkWithdrawDesk）
		gateway.register(103, 7765, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				cancel(repo.session(r), r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(r.param("entrust_no")));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
