/*
 * Stand-in for the gateway's pledge-loan counter behind the pledge financing screens (funder 1 for
 * the new-stock loan, funder 2 for the quick loan), which can't be had: the loan products are the
 * kind "1" rows of PledgeFinanceDesk's 7785; the ratio query (28762) gives, for a held A share, the
 * shares that can be pledged, the loan they can raise and the back date of the product's term, or,
 * with an amount, the shares that amount takes; the loan entrust (7797) opens a contract in
 * PledgeDesk for the term up to the back date and pays the loan less fees into the TradeBook
 * account. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 模拟质押借款：质押比例与可借金额28762（无金额时给出可质押股数、可借金额、购回日期，有金额时给出所需质押股数），
 * 借款委托7797（按购回日期所定期限开立质押合约，借款扣费后入账）
 */
final class PledgeLoanDesk {

	private final TradeBook book;
	private final PledgeDesk pledges;
	private final PledgeFinanceDesk finance;
	/** 当日委托：补充担保品、还款解质与撤单 */
	private PledgeEntrustDesk entrusts;

	PledgeLoanDesk(TradeBook book, PledgeDesk pledges, PledgeFinanceDesk finance) {
		this.book = book;
		this.pledges = pledges;
		this.finance = finance;
	}

	/** 资金提供方的借款品种（品种类别1）；期限天数为空时取第一个 */
	private static String[] product(String funder, String days) throws TradeBook.TradeException {
		for (String[] p : PledgeFinanceDesk.PRODUCTS) {
			if (p[0].equals("1") && p[6].equals(funder) && (days == null || days.length() == 0 || p[4].equals(days))) {
				return p;
			}
		}
		throw new TradeBook.TradeException(-717, "无此借款品种");
	}

	private static String backDate(String[] p) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(p[4]));
		return RepoDesk.yyyymmdd(c.getTime());
	}

	/** 今天到购回日期的天数 */
	private static String daysTo(String dateBack) throws TradeBook.TradeException {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			Date today = f.parse(f.format(new Date()));
			long millis = f.parse(dateBack.trim()).getTime() - today.getTime();
			return String.valueOf(Math.round(millis / 86400000.0));
		} catch (ParseException | RuntimeException e) {
			throw new TradeBook.TradeException(-718, "购回日期错误");
		}
	}

	private static BigDecimal balance(String text) throws TradeBook.TradeException {
		try {
			return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-702, "借款金额错误");
		}
	}

	void registerWith(final RepoDesk repo, GatewayServer gateway) {
		entrusts = new PledgeEntrustDesk(book, pledges, finance);
		entrusts.registerWith(repo, gateway);
		// 28762 质押比例与可借金额（stock_code、funder_no、srp_kind_days，entrust_balance 可无）
		gateway.register(103, 28762, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				if (PledgeEntrustDesk.joins(r)) {
					return entrusts.collateralRatio(a, r);
				}
				String[] p = product(r.param("funder_no"), r.param("srp_kind_days"));
				GatewayServer.Table t = new GatewayServer.Table().column("max_pledge_amount").column("available_loan")
						.column("repurchase_value").column("guarantee_rate").column("entrust_amount");
				synchronized (pledges) {
					TradeBook.Holding h = finance.holding(a, r.param("stock_code"));
					String amount = r.param("entrust_balance");
					if (amount == null || amount.length() == 0) {
						long free = finance.freeShares(a, h);
						BigDecimal loan = h.security.getLastPrice().multiply(PledgeFinanceDesk.RATIO).multiply(new BigDecimal(free))
								.setScale(2, RoundingMode.DOWN);
						t.row(String.valueOf(free), loan.toPlainString(), backDate(p), "200.00", "");
					} else {
						long shares = finance.sharesFor(a, h, balance(amount));
						t.row("", "", backDate(p), "200.00", String.valueOf(shares));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7797 借款委托（stock_code、entrust_amount、entrust_balance、funder_no、date_back）
		gateway.register(103, 7797, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				if (PledgeEntrustDesk.joins(r)) {
					return entrusts.addCollateral(a, r);
				}
				String[] p = product(r.param("funder_no"), daysTo(String.valueOf(r.param("date_back"))));
				BigDecimal balance = balance(r.param("entrust_balance"));
				PledgeDesk.Contract c;
				int entrustNo;
				synchronized (pledges) {
					TradeBook.Holding h = finance.holding(a, r.param("stock_code"));
					long shares;
					try {
						shares = Long.parseLong(r.param("entrust_amount").trim());
					} catch (RuntimeException e) {
						throw new TradeBook.TradeException(-715, "质押数量错误");
					}
					if (shares < finance.sharesFor(a, h, balance) || shares > finance.freeShares(a, h)) {
						throw new TradeBook.TradeException(-719, "质押数量与借款金额不符");
					}
					c = pledges.pledge(a, h.security.code, shares, balance.toPlainString(), p[3], Integer.parseInt(p[4]));
					synchronized (book) {
						a.currentBalance = a.currentBalance.subtract(PledgeFinanceDesk.fare(balance).add(PledgeFinanceDesk.sdcFare(shares)));
					}
					c.funderNo = p[6];
					entrustNo = entrusts.loaned(c, PledgeFinanceDesk.fare(balance).add(PledgeFinanceDesk.sdcFare(shares)));
				}
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("contract_id").column("entrust_no");
				t.row("0", String.valueOf(c.contractId), String.valueOf(entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
