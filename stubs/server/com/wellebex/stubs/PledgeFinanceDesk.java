/*
 * Stand-in for the gateway's stock-pledge financing counter, which can't be had: the pledge
 * products on offer (7785, standard kind 0, personal kind 34, loan kind 1 by funder), what each held A share can raise
 * at the pledge ratio, less what open contracts already pledge (28537), the shares and fees a
 * financing amount takes (7790; without a stock, the product's rate), and the financing entrust itself (7789), which opens a contract in
 * PledgeDesk and pays the amount less fees into the TradeBook account; with a join_contract_id the
 * trial and entrust top a contract up with more shares of its stock. Test code only; the app does
 * not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 模拟股票质押融资：产品7785、可质押持仓（沪深A股）与可融资金额28537（市值×质押率，扣除已质押股数）、
 * 融资试算7790（所需质押股数、佣金、交易费）与融资委托7789（开立质押合约，资金扣费后入账）；
 * 带 join_contract_id 的7790/7789为补仓：该合约的质押证券追加质押股数，收交易费
 */
final class PledgeFinanceDesk {

	/** 质押率 */
	static final BigDecimal RATIO = new BigDecimal("0.5");

	/** 产品：品种类别、代码、名称、年利率、期限天数、可否提前购回、资金提供方 */
	static final String[][] PRODUCTS = {
		{ "0", "SP182", "标准质押182天", "6.50", "182", "1", "001" },
		{ "0", "SP365", "标准质押365天", "7.00", "365", "0", "001" },
		{ "34", "GP001", "个人定制质押", "7.20", "90", "1", "001" },
		{ "1", "XYR14", "新易融14天", "8.00", "14", "1", "1" },
		{ "1", "XYR30", "新易融30天", "8.20", "30", "1", "1" },
		{ "1", "KYR90", "快易融90天", "7.80", "90", "1", "2" },
	};

	private final TradeBook book;
	private final PledgeDesk pledges;

	PledgeFinanceDesk(TradeBook book, PledgeDesk pledges) {
		this.book = book;
		this.pledges = pledges;
	}

	private static String[] product(String code) throws TradeBook.TradeException {
		for (String[] p : PRODUCTS) {
			if (p[1].equals(code)) {
				return p;
			}
		}
		throw new TradeBook.TradeException(-711, "质押产品" + code + "不存在");
	}

	/** 可质押股数：持仓可用数减去未了结合约已质押的数量 */
	long freeShares(TradeBook.Account a, TradeBook.Holding h) {
		long shares = h.getEnableAmount();
		for (PledgeDesk.Contract c : pledges.getContracts(a, false)) {
			if (c.security == h.security) {
				shares -= c.amount;
			}
		}
		return Math.max(0, shares);
	}

	TradeBook.Holding holding(TradeBook.Account a, String code) throws TradeBook.TradeException {
		for (TradeBook.Holding h : a.getHoldings()) {
			if (h.security.code.equals(code)) {
				return h;
			}
		}
		throw new TradeBook.TradeException(-712, "无可质押的" + code + "持仓");
	}

	/** 融资所需质押股数（整百股向上取整），超过可质押股数则拒绝 */
	long sharesFor(TradeBook.Account a, TradeBook.Holding h, BigDecimal balance) throws TradeBook.TradeException {
		BigDecimal perShare = h.security.getLastPrice().multiply(RATIO);
		long shares = balance.divide(perShare.multiply(new BigDecimal(100)), 0, RoundingMode.CEILING).longValue() * 100;
		if (balance.signum() <= 0 || shares > freeShares(a, h)) {
			throw new TradeBook.TradeException(-713, "融资金额超过可融资金额");
		}
		return shares;
	}

	/** 补仓股数（join_contract_id、stock_code、entrust_amount）：须为合约的质押证券，大于0且不超过可质押股数 */
	private long topUpShares(TradeBook.Account a, GatewayServer.Request r) throws TradeBook.TradeException {
		synchronized (pledges) {
			PledgeDesk.Contract c = pledges.open(a, r.param("join_contract_id"));
			if (!c.security.code.equals(r.param("stock_code"))) {
				throw new TradeBook.TradeException(-714, "补仓证券须为合约的质押证券");
			}
			long shares;
			try {
				shares = Long.parseLong(r.param("entrust_amount"));
			} catch (RuntimeException e) {
				throw new TradeBook.TradeException(-715, "补仓股数错误");
			}
			if (shares <= 0 || shares > freeShares(a, holding(a, c.security.code))) {
				throw new TradeBook.TradeException(-716, "补仓股数超过可质押股数");
			}
			return shares;
		}
	}

	/** 佣金：融资金额的万分之三，最低5元 */
	static BigDecimal fare(BigDecimal balance) {
		return balance.multiply(new BigDecimal("0.0003")).max(new BigDecimal("5")).setScale(2, RoundingMode.HALF_UP);
	}

	/** 交易费：每股0.001元 */
	static BigDecimal sdcFare(long shares) {
		return new BigDecimal(shares).multiply(new BigDecimal("0.001")).setScale(2, RoundingMode.HALF_UP);
	}

	private static BigDecimal balance(String text) throws TradeBook.TradeException {
		try {
			return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-702, "融资金额错误");
		}
	}

	void registerWith(final RepoDesk repo, GatewayServer gateway) {
		// 7785 产品查询（srp_kind）
		gateway.register(103, 7785, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				String kind = r.param("srp_kind") == null ? "0" : r.param("srp_kind");
				SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
				String today = f.format(new Date());
				GatewayServer.Table t = new GatewayServer.Table().column("srp_kind_name", "产品名称").column("srp_interest_ratio", "利率")
						.column("srp_kind_code").column("srp_kind_days").column("exchange_type").column("entrust_date")
						.column("date_back").column("funder_no").column("initial_balance").column("report_unit")
						.column("advance_buy_flag").column("adv_rate").column("delay_flag").column("interest_period_type")
						.column("pri_delay_rate").column("max_penalty_days").column("papercont_id").column("begin_date")
						.column("end_date").column("min_days").column("max_days").column("srp_kind_desc");
				for (String[] p : PRODUCTS) {
					if (!p[0].equals(kind) || r.param("funder_no") != null && !r.param("funder_no").equals(p[6])) {
						continue;
					}
					Calendar c = Calendar.getInstance();
					c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(p[4]));
					String back = f.format(c.getTime());
					t.row(p[2], p[3], p[1], p[4], "1", today, back, p[6], "10000.00", "1000.00", p[5], p[5].equals("1") ? "1.00" : "",
							"1", "0", "0.05", "30", "HT" + p[1], today, back, "30", p[4], p[2]);
				}
				return GatewayServer.Reply.ok(t.toBytes(listed(r)));
			}
		});
		// 28537 可质押持仓：每只持仓按现价×质押率×可质押股数给出可融资金额
		gateway.register(103, 28537, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_name", "名称")
						.column("enable_finance_quota", "可融资金额").column("stock_code").column("exchange_type")
						.column("enable_amount").column("last_price");
				for (TradeBook.Holding h : a.getHoldings()) {
					long shares = freeShares(a, h);
					// 只有沪深A股可以质押
					if (shares <= 0 || h.security.marketType != 0x1101 && h.security.marketType != 0x1201) {
						continue;
					}
					BigDecimal quota = h.security.getLastPrice().multiply(RATIO).multiply(new BigDecimal(shares))
							.setScale(2, RoundingMode.DOWN);
					t.row(h.security.name, quota.toPlainString(), h.security.code, h.security.exchangeType, String.valueOf(shares), "");
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7790 融资试算（stock_code、entrust_balance）：所需质押股数、佣金、交易费
		gateway.register(103, 7790, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				if (r.param("join_contract_id") != null) {
					long shares = topUpShares(a, r);
					GatewayServer.Table t = new GatewayServer.Table().column("entrust_amount").column("fare0").column("sdcfare");
					t.row(String.valueOf(shares), "0.00", sdcFare(shares).toPlainString());
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
				if (r.param("stock_code") == null) {
					// 不带证券的试算（个人定制产品选定购回日时）：答该产品的年利率
					GatewayServer.Table t = new GatewayServer.Table().column("expire_year_rate");
					t.row(product(r.param("srp_kind_code"))[3]);
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
				BigDecimal balance = balance(r.param("entrust_balance"));
				long shares;
				synchronized (pledges) {
					shares = sharesFor(a, holding(a, r.param("stock_code")), balance);
				}
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_amount").column("fare0").column("sdcfare");
				t.row(String.valueOf(shares), fare(balance).toPlainString(), sdcFare(shares).toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7789 融资委托（stock_code、entrust_balance、srp_kind_code）：开立合约，融入资金扣除费用后入账
		gateway.register(103, 7789, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				if (r.param("join_contract_id") != null) {
					PledgeDesk.Contract c;
					synchronized (pledges) {
						long shares = topUpShares(a, r);
						c = pledges.open(a, r.param("join_contract_id"));
						c.amount += shares;
						synchronized (book) {
							a.currentBalance = a.currentBalance.subtract(sdcFare(shares));
						}
					}
					GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("contract_id").column("entrust_no");
					t.row("0", String.valueOf(c.contractId), String.valueOf(c.contractId));
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
				String[] p = product(r.param("srp_kind_code"));
				BigDecimal balance = balance(r.param("entrust_balance"));
				PledgeDesk.Contract c;
				synchronized (pledges) {
					long shares = sharesFor(a, holding(a, r.param("stock_code")), balance);
					c = pledges.pledge(a, r.param("stock_code"), shares, balance.toPlainString(), p[3], Integer.parseInt(p[4]));
					synchronized (book) {
						a.currentBalance = a.currentBalance.subtract(fare(balance).add(sdcFare(shares)));
					}
				}
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("contract_id").column("entrust_no");
				t.row("0", String.valueOf(c.contractId), String.valueOf(c.contractId));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		new PledgeLoanDesk(book, pledges, this).registerWith(repo, gateway);
	}

	/** 7785 的列表查询（融资利率查询页：借款品种，不带股东账号）答查询格式，前两行为标题与字段名 */
	static boolean listed(GatewayServer.Request r) {
		return ("1".equals(r.param("srp_kind")) || "2".equals(r.param("srp_kind"))) && !IpoDesk.hasColumn(r, "stock_account");
	}
}
