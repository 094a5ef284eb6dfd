/*
 * Stand-in for the gateway's margin-trading counter (module 112), which can't be had. Each credit
 * account is a TradeBook account (its cash and holdings are the collateral) with a credit limit and
 * financing contracts kept here. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟融资融券柜台（模块112）：信用账户即账本中的资金账号，现金与持仓为担保品；
 * 另记授信额度与融资合约。融资买入占用额度、借入资金并记合约；担保品买卖、撤单及查询同普通账户
 */
public final class MarginDesk {

	/** 融资年利率 */
	public static final BigDecimal FINANCE_RATE = new BigDecimal("0.086");

	/** 融资合约 */
	public static final class Contract {
		public final int entrustNo;
		public final TradeBook.Security security;
		public final long amount;
		/** 融资金额（负债本金） */
		public final BigDecimal balance;

		Contract(int entrustNo, TradeBook.Security security, long amount, BigDecimal balance) {
			this.entrustNo = entrustNo;
			this.security = security;
			this.amount = amount;
			this.balance = balance;
		}
	}

	/** 信用账户 */
	public static final class Credit {
		public final TradeBook.Account account;
		public final BigDecimal limit;
		final List<Contract> contracts = new ArrayList<Contract>();

		Credit(TradeBook.Account account, BigDecimal limit) {
			this.account = account;
			this.limit = limit;
		}

		/** 融资负债 */
		public BigDecimal getFinanceDebt() {
			BigDecimal debt = BigDecimal.ZERO;
			for (Contract c : contracts) {
				debt = debt.add(c.balance);
			}
			return debt.setScale(2, RoundingMode.HALF_UP);
		}

		/** 可用额度 */
		public BigDecimal getEnableQuota() {
			return limit.subtract(getFinanceDebt());
		}

		public List<Contract> getContracts() {
			return new ArrayList<Contract>(contracts);
		}
	}

	private final TradeBook book;
	private final Map<String, Credit> credits = new LinkedHashMap<String, Credit>();

	private MarginDesk(GatewayServer gateway) {
		this.book = gateway.getBook();
		// 账本的两个账号都开了信用账户
		addCredit("10000001", "200000.00");
		addCredit("10000002", "50000.00");
	}

	private void addCredit(String fundAccount, String limit) {
		TradeBook.Account a = book.getAccount(fundAccount);
		if (a != null) {
			credits.put(fundAccount, new Credit(a, new BigDecimal(limit)));
		}
	}

	public Credit getCredit(String fundAccount) {
		synchronized (book) {
			return credits.get(fundAccount);
		}
	}

	/** 在网关上登记模块112的各功能号 */
	public static MarginDesk install(GatewayServer gateway) {
		final MarginDesk desk = new MarginDesk(gateway);
		// 担保品买卖、可买卖数量、撤单、委托/持仓/资金查询：与普通账户相同
		for (int f : new int[] { 301, 302, 304, 401, 403, 405 }) {
			gateway.register(112, f, gateway.function(103, f));
		}
		// 200 信用登录（MarginLoginPacket）：字段同普通登录，另带资产属性 1（信用）
		gateway.register(112, 200, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				String account = r.param("account") != null ? r.param("account")
						: r.param("account_content") != null ? r.param("account_content") : r.param("fund_account");
				if (account == null || desk.credits.get(account) == null) {
					throw new TradeBook.TradeException(-63, "资金账号" + account + "未开通信用账户");
				}
				TradeBook.Account a = desk.book.login(account, r.param("password"));
				Date now = new Date();
				GatewayServer.Table t = new GatewayServer.Table().column("fund_account").column("client_id").column("client_name")
						.column("branch_no").column("organ_flag").column("init_date").column("login_date").column("login_time")
						.column("client_rights").column("SessionNo").column("UserCode").column("UserParam1").column("UserParam2")
						.column("UserParam3").column("asset_type");
				t.row(a.fundAccount, a.clientId, a.clientName, a.branchNo, "0", new SimpleDateFormat("yyyyMMdd").format(now),
						new SimpleDateFormat("yyyyMMdd").format(now), new SimpleDateFormat("HHmmss").format(now), "",
						a.getSessionNo(), a.clientId, "", "", "", "1");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 407 股东账户
		gateway.register(112, 407, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r).account;
				GatewayServer.Table t = new GatewayServer.Table().column("exchange_type").column("stock_account").column("seat_no")
						.column("main_flag");
				for (String exchangeType : a.stockAccounts.keySet()) {
					t.row(exchangeType, a.getStockAccount(exchangeType), "", "1");
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 705 信用资产
		gateway.register(112, 705, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				TradeBook.Account a = c.account;
				BigDecimal marketValue = a.getMarketValue();
				BigDecimal asset = a.getCurrentBalance().add(marketValue);
				BigDecimal debt = c.getFinanceDebt();
				String ratio = debt.signum() == 0 ? "" : asset.multiply(new BigDecimal(100)).divide(debt, 2, RoundingMode.HALF_UP).toPlainString();
				GatewayServer.Table t = new GatewayServer.Table().column("money_type").column("assure_asset", "担保资产")
						.column("fin_debit", "融资负债").column("total_debit", "总负债").column("enable_bail_balance", "可用保证金")
						.column("fin_enable_quota", "融资可用额度").column("fin_max_quota", "融资授信额度")
						.column("enable_balance", "可用资金").column("current_balance", "资金余额").column("market_value", "证券市值")
						.column("per_assurescale_value", "维持担保比例");
				t.row("0", money(asset), money(debt), money(debt), money(a.getEnableBalance()), money(c.getEnableQuota()),
						money(c.limit), money(a.getEnableBalance()), money(a.getCurrentBalance()), money(marketValue), ratio);
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 730 融资合约
		gateway.register(112, 730, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "委托编号").column("stock_code", "证券代码")
						.column("stock_name", "证券名称").column("business_amount", "融资数量").column("fin_balance", "融资金额")
						.column("year_rate", "年利率").column("exchange_type");
				for (Contract k : c.contracts) {
					t.row(String.valueOf(k.entrustNo), k.security.code, k.security.name, String.valueOf(k.amount), money(k.balance),
							FINANCE_RATE.toPlainString(), k.security.exchangeType);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 704 融资买入：占用额度，借入资金后按普通买入委托，记融资合约
		gateway.register(112, 704, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				String amount = r.param("entrust_amount") != null ? r.param("entrust_amount") : r.param("quantity");
				return desk.financeBuy(c, r.param("stock_code"), r.param("exchange_type"), r.param("entrust_price"), amount);
			}
		});
		return desk;
	}

	GatewayServer.Reply financeBuy(Credit c, String code, String exchangeType, String priceText, String amountText) throws TradeBook.TradeException {
		TradeBook.Security security = code == null ? null : book.getSecurity(code);
		if (security == null) {
			throw new TradeBook.TradeException(-51, "证券代码" + code + "不存在");
		}
		BigDecimal price;
		long amount;
		try {
			price = new BigDecimal(priceText.trim()).setScale(security.decimals, RoundingMode.HALF_UP);
			amount = new BigDecimal(amountText.trim()).longValueExact();
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-53, "委托价格或数量错误");
		}
		BigDecimal need = price.multiply(BigDecimal.valueOf(amount));
		if (need.compareTo(c.getEnableQuota()) > 0) {
			throw new TradeBook.TradeException(-64, "融资可用额度不足，可用" + money(c.getEnableQuota()));
		}
		TradeBook.Account a = c.account;
		// 借入资金记入账户后下买单；委托失败时归还
		a.currentBalance = a.currentBalance.add(need);
		TradeBook.Order o;
		try {
			o = book.entrust(a, code, exchangeType, TradeBook.BUY, priceText, amountText);
		} catch (TradeBook.TradeException e) {
			a.currentBalance = a.currentBalance.subtract(need);
			throw e;
		}
		c.contracts.add(new Contract(o.entrustNo, security, amount, need));
		GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code").column("entrust_status");
		t.row(String.valueOf(o.entrustNo), security.code, o.getStatus());
		return GatewayServer.Reply.ok(t.toBytes(false));
	}

	Credit session(GatewayServer.Request r) throws TradeBook.TradeException {
		TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
		Credit c = credits.get(a.fundAccount);
		if (c == null) {
			throw new TradeBook.TradeException(-63, "资金账号" + a.fundAccount + "未开通信用账户");
		}
		return c;
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
