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
	/** 融券年费率 */
	public static final BigDecimal SHORT_RATE = new BigDecimal("0.106");

	/** 融资合约期限（天），展期一次延长同样天数 */
	public static final long TERM_DAYS = 180;

	/** 融资合约 */
	public static final class Contract {
		public final int entrustNo;
		public final TradeBook.Security security;
		long amount;
		/** 融资金额（负债本金） */
		BigDecimal balance;
		/** 合约到期日 */
		Date endDate = new Date(System.currentTimeMillis() + TERM_DAYS * 86400000L);
		/** 已申请展期 */
		boolean extended;
		/** 开仓日期 yyyyMMdd */
		final String date = HttpStandIn.daysFromToday(0);

		Contract(int entrustNo, TradeBook.Security security, long amount, BigDecimal balance) {
			this.entrustNo = entrustNo;
			this.security = security;
			this.amount = amount;
			this.balance = balance;
		}

		public Date getEndDate() {
			return endDate;
		}

		public boolean isExtended() {
			return extended;
		}
	}

	/** 融券合约：借入卖出的证券，数量为未还的股数 */
	public static final class ShortContract {
		public final int entrustNo;
		public final TradeBook.Security security;
		long amount;

		ShortContract(int entrustNo, TradeBook.Security security, long amount) {
			this.entrustNo = entrustNo;
			this.security = security;
			this.amount = amount;
		}

		public long getAmount() {
			return amount;
		}
	}

	/** 信用负债流水：融资借款 31010、卖券还款 31013、直接还款 31014（现金还款页按此类别查询） */
	public static final class Flow {
		public final String date = HttpStandIn.daysFromToday(0);
		public final String flag;
		public final String name;
		public final TradeBook.Security security;
		public final BigDecimal balance;

		Flow(String flag, String name, TradeBook.Security security, BigDecimal balance) {
			this.flag = flag;
			this.name = name;
			this.security = security;
			this.balance = balance;
		}
	}

	/** 信用账户 */
	public static final class Credit {
		public final TradeBook.Account account;
		public final BigDecimal limit;
		final List<Contract> contracts = new ArrayList<Contract>();
		final List<ShortContract> shorts = new ArrayList<ShortContract>();
		/** 已还清的融资合约 */
		final List<Contract> finished = new ArrayList<Contract>();
		final List<Flow> flows = new ArrayList<Flow>();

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

		public List<ShortContract> getShorts() {
			return new ArrayList<ShortContract>(shorts);
		}

		/** 融券负债：未还证券按最新价计 */
		public BigDecimal getShortDebt() {
			BigDecimal v = BigDecimal.ZERO;
			for (ShortContract k : shorts) {
				v = v.add(k.security.getLastPrice().multiply(BigDecimal.valueOf(k.amount)));
			}
			return v.setScale(2, RoundingMode.HALF_UP);
		}

		/** 某证券未还的融券数量 */
		public long getShortAmount(String code) {
			long n = 0;
			for (ShortContract k : shorts) {
				if (k.security.code.equals(code)) {
					n += k.amount;
				}
			}
			return n;
		}

		/** 以资金归还融资负债（先借先还），返回实还金额 */
		BigDecimal repay(BigDecimal money) {
			BigDecimal paid = BigDecimal.ZERO;
			for (java.util.Iterator<Contract> it = contracts.iterator(); it.hasNext() && money.signum() > 0;) {
				Contract k = it.next();
				BigDecimal part = k.balance.min(money);
				k.balance = k.balance.subtract(part);
				money = money.subtract(part);
				paid = paid.add(part);
				if (k.balance.signum() == 0) {
					it.remove();
					finished.add(k);
				}
			}
			return paid;
		}
	}

	private final TradeBook book;
	private final Map<String, Credit> credits = new LinkedHashMap<String, Credit>();
	/** 直接还款的流水号 */
	int repaySerial;
	/** 券商可融出的证券数量（融券券源） */
	private final Map<String, Long> lendable = new LinkedHashMap<String, Long>();

	private MarginDesk(GatewayServer gateway) {
		this.book = gateway.getBook();
		// 账本的两个账号都开了信用账户
		addCredit("10000001", "200000.00");
		addCredit("10000002", "50000.00");
		lendable.put("600000", 10000L);
	}

	/** 可融券数量 */
	public long getLendable(String code) {
		synchronized (book) {
			Long n = lendable.get(code);
			return n == null ? 0 : n;
		}
	}

	private void addCredit(String fundAccount, String limit) {
		TradeBook.Account a = book.getAccount(fundAccount);
		if (a != null) {
			credits.put(fundAccount, new Credit(a, new BigDecimal(limit)));
		}
	}

	/** 所有信用账户 */
	public List<Credit> getCredits() {
		synchronized (book) {
			return new ArrayList<Credit>(credits.values());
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
		// 407 股东账户（查询形式，信用股东查询页 1-21-9-5-12 同读）
		gateway.register(112, 407, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r).account;
				GatewayServer.Table t = new GatewayServer.Table().column("exchange_type", "交易类别").column("stock_account", "股东账户")
						.column("seat_no").column("main_flag", "主账户").column("holder_rights");
				for (String exchangeType : a.stockAccounts.keySet()) {
					t.row(exchangeType, a.getStockAccount(exchangeType), "", "1", a.getHolderRights(exchangeType));
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 705 信用资产，need_amount 为需还款（融资负债）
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
						.column("per_assurescale_value", "维持担保比例").column("slo_debit", "融券负债").column("need_amount");
				t.row("0", money(asset), money(debt), money(debt.add(c.getShortDebt())), money(a.getEnableBalance()), money(c.getEnableQuota()),
						money(c.limit), money(a.getEnableBalance()), money(a.getCurrentBalance()), money(marketValue), ratio,
						money(c.getShortDebt()), money(debt));
				// 卖券还款页查需还款（带 query_type）读第一行：答一行数据；各查询页（money_type）答查询形式
				return GatewayServer.Reply.ok(t.toBytes(r.param("query_type") == null));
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
		// 28501 融资合约：query_type 为 1 时列已了结的，否则列未了结的（可展期）；带 begin_date..end_date 时只列
		// 其间开仓的，类别为空的（当日合约）兼列两者；771 合约展期申请（debit_str 为合约流水号）：到期日延长一个期限，每笔只可展期一次
		gateway.register(112, 28501, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "委托编号").column("stock_name", "证券名称")
						.column("fin_balance", "融资金额").column("ret_end_date", "到期日期").column("extend_status_name", "展期状态")
						.column("stock_code", "证券代码").column("serial_no");
				String type = r.param("query_type");
				String begin = r.param("begin_date");
				String end = r.param("end_date");
				synchronized (desk.book) {
					List<Contract> list = new ArrayList<Contract>("1".equals(type) ? c.finished : c.contracts);
					if (!"1".equals(type) && !"0".equals(type) && begin != null) {
						list.addAll(c.finished);
					}
					for (Contract k : list) {
						if (begin != null && end != null && (k.date.compareTo(begin) < 0 || k.date.compareTo(end) > 0)) {
							continue;
						}
						t.row(String.valueOf(k.entrustNo), k.security.name, money(k.balance), new SimpleDateFormat("yyyyMMdd").format(k.endDate),
								k.extended ? "已展期" : "可展期", k.security.code, String.valueOf(k.entrustNo));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		gateway.register(112, 771, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				synchronized (desk.book) {
					for (Contract k : c.contracts) {
						if (String.valueOf(k.entrustNo).equals(r.param("debit_str"))) {
							if (k.extended) {
								throw new TradeBook.TradeException(-77, "合约" + k.entrustNo + "已展期，不能再次申请");
							}
							k.extended = true;
							k.endDate = new Date(k.endDate.getTime() + TERM_DAYS * 86400000L);
							GatewayServer.Table t = new GatewayServer.Table().column("serial_no");
							t.row(String.valueOf(++desk.repaySerial));
							return GatewayServer.Reply.ok(t.toBytes(false));
						}
					}
				}
				throw new TradeBook.TradeException(-78, "没有合约" + r.param("debit_str"));
			}
		});
		// 702 信用最大可委托数量：业务类别6融资买入按可用额度，7买券还券为未还融券数量
		gateway.register(112, 702, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				String code = r.param("stock_code");
				long enable = 0;
				if ("7".equals(r.param("business_type"))) {
					enable = c.getShortAmount(code);
				} else {
					TradeBook.Security s = code == null ? null : desk.book.getSecurity(code);
					BigDecimal price = s == null ? null : parse(r.param("entrust_price"));
					if (price == null || price.signum() <= 0) {
						price = s == null ? null : s.getLastPrice();
					}
					if (price != null && price.signum() > 0) {
						enable = c.getEnableQuota().divide(price, 0, RoundingMode.DOWN).longValue() / 100 * 100;
					}
				}
				GatewayServer.Table t = new GatewayServer.Table().column("enable_amount");
				t.row(String.valueOf(enable));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 703 可融券卖出数量：券源余量
		gateway.register(112, 703, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("enable_amount");
				t.row(r.param("stock_code"), String.valueOf(desk.getLendable(r.param("stock_code"))));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 707 直接还款：以可用资金归还融资负债（先借先还），多出的部分不扣
		gateway.register(112, 707, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				desk.cashRepay(c, r.param("occur_balance"));
				String serialNo = String.valueOf(++desk.repaySerial);
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("serial_no");
				t.row(serialNo, serialNo);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 731 信用合约：融资与融券合约各一行
		gateway.register(112, 731, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("compact_type_name", "合约类别").column("entrust_no", "委托编号")
						.column("stock_code", "证券代码").column("stock_name", "证券名称").column("real_compact_amount", "未还数量")
						.column("real_compact_balance", "未还金额").column("year_rate", "年利率").column("compact_type").column("exchange_type");
				for (Contract k : c.contracts) {
					t.row("融资", String.valueOf(k.entrustNo), k.security.code, k.security.name, String.valueOf(k.amount), money(k.balance),
							FINANCE_RATE.toPlainString(), "0", k.security.exchangeType);
				}
				for (ShortContract k : c.shorts) {
					t.row("融券", String.valueOf(k.entrustNo), k.security.code, k.security.name, String.valueOf(k.amount),
							money(k.security.getLastPrice().multiply(BigDecimal.valueOf(k.amount))), SHORT_RATE.toPlainString(), "1",
							k.security.exchangeType);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 727 可融券标的：券源中尚可融出的证券及数量
		gateway.register(112, 727, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("enable_amount", "可融券数量").column("year_rate", "融券费率").column("exchange_type").column("position_str");
				for (Map.Entry<String, Long> e : desk.lendable.entrySet()) {
					TradeBook.Security s = desk.book.getSecurity(e.getKey());
					t.row(s.code, s.name, String.valueOf(e.getValue()), SHORT_RATE.toPlainString(), s.exchangeType, s.code);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 28325 信用额度：融资授信、已用与可用额度
		gateway.register(112, 28325, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("money_type").column("fin_max_quota", "融资授信额度")
						.column("fin_used_quota", "融资已用额度").column("fin_enable_quota", "融资可用额度");
				t.row("0", money(c.limit), money(c.getFinanceDebt()), money(c.getEnableQuota()));
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 704 信用委托：业务类别6融资（买入借资金／卖券还款），7融券（卖出借证券／买券还券）
		gateway.register(112, 704, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				String amount = r.param("entrust_amount") != null ? r.param("entrust_amount") : r.param("quantity");
				String code = r.param("stock_code");
				String exchangeType = r.param("exchange_type");
				String price = r.param("entrust_price");
				boolean lending = "7".equals(r.param("business_type"));
				if (TradeBook.SELL.equals(r.param("entrust_bs"))) {
					return lending ? desk.shortSell(c, code, exchangeType, price, amount) : desk.sellToRepay(c, code, exchangeType, price, amount);
				}
				return lending ? desk.buyToReturn(c, code, exchangeType, price, amount) : desk.financeBuy(c, code, exchangeType, price, amount);
			}
		});
		// 701 可还券数量：信用账户该证券的可用持仓（enable_amount）与其中可还融券的数量
		gateway.register(112, 701, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				String code = r.param("stock_code");
				long enable = desk.enableHeld(c, code);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("enable_amount").column("enable_return_amount");
				t.row(code, String.valueOf(enable), String.valueOf(Math.min(enable, c.getShortAmount(code))));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 722 应还券：带代码时答一条（transfer_return_amount 为未还融券数量），否则答带标题的持仓及应还列表
		gateway.register(112, 722, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				String code = r.param("stock_code");
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("current_amount", "持仓数量").column("enable_amount", "可用数量").column("transfer_return_amount", "应还数量")
						.column("exchange_type").column("stock_account");
				synchronized (desk.book) {
					for (TradeBook.Holding h : c.account.getHoldings()) {
						if (code == null || code.equals(h.security.code)) {
							t.row(h.security.code, h.security.name, String.valueOf(h.getCurrentAmount()), String.valueOf(h.getEnableAmount()),
									String.valueOf(c.getShortAmount(h.security.code)), h.security.exchangeType,
									c.account.getStockAccount(h.security.exchangeType));
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(code == null));
			}
		});
		// 708 直接还券：以信用账户持有的证券归还融券合约（先借先还），归还部分回到券源
		gateway.register(112, 708, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Credit c = desk.session(r);
				String code = r.param("stock_code");
				long amount = parseAmount(r.param("entrust_amount"));
				int no;
				synchronized (desk.book) {
					long owed = c.getShortAmount(code);
					if (owed == 0) {
						throw new TradeBook.TradeException(-67, "证券" + code + "没有需要归还的融券负债");
					}
					if (amount > Math.min(owed, desk.enableHeld(c, code))) {
						throw new TradeBook.TradeException(-69, "还券数量超过可还数量" + Math.min(owed, desk.enableHeld(c, code)) + "股");
					}
					desk.giveBack(c, code, amount);
					no = ++desk.repaySerial;
				}
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no");
				t.row(String.valueOf(no));
				return GatewayServer.Reply.ok(t.toBytes(false));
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
		c.flows.add(new Flow("31010", "融资借款", security, need));
		GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code").column("entrust_status");
		t.row(String.valueOf(o.entrustNo), security.code, o.getStatus());
		return GatewayServer.Reply.ok(t.toBytes(false));
	}

	/** 以账户名义融资买入（如柜台端录入），返回委托号 */
	public int financeBuy(String fundAccount, String code, String price, String amount) throws TradeBook.TradeException {
		synchronized (book) {
			financeBuy(credits.get(fundAccount), code, null, price, amount);
			List<Contract> list = credits.get(fundAccount).contracts;
			return list.get(list.size() - 1).entrustNo;
		}
	}

	/** 以账户名义融券卖出（如柜台端录入），返回委托号 */
	public int shortSell(String fundAccount, String code, String price, String amount) throws TradeBook.TradeException {
		synchronized (book) {
			shortSell(credits.get(fundAccount), code, null, price, amount);
			List<ShortContract> list = credits.get(fundAccount).shorts;
			return list.get(list.size() - 1).entrustNo;
		}
	}

	/** 以账户名义直接还款（如柜台端录入），返回实还金额 */
	public BigDecimal cashRepay(String fundAccount, String amount) throws TradeBook.TradeException {
		synchronized (book) {
			return cashRepay(credits.get(fundAccount), amount);
		}
	}

	BigDecimal cashRepay(Credit c, String amountText) throws TradeBook.TradeException {
		BigDecimal amount = parse(amountText);
		if (amount == null || amount.signum() <= 0) {
			throw new TradeBook.TradeException(-53, "还款金额错误");
		}
		TradeBook.Account a = c.account;
		if (c.getFinanceDebt().signum() == 0) {
			throw new TradeBook.TradeException(-65, "没有需要归还的融资负债");
		}
		if (amount.compareTo(a.getEnableBalance()) > 0) {
			throw new TradeBook.TradeException(-56, "可用资金不足");
		}
		BigDecimal paid = c.repay(amount);
		a.currentBalance = a.currentBalance.subtract(paid);
		c.flows.add(new Flow("31014", "直接还款", null, paid));
		return paid;
	}

	/** 卖券还款：卖出担保品，成交金额先还融资负债，余下记入资金 */
	GatewayServer.Reply sellToRepay(Credit c, String code, String exchangeType, String price, String amount) throws TradeBook.TradeException {
		if (c.getFinanceDebt().signum() == 0) {
			throw new TradeBook.TradeException(-65, "没有需要归还的融资负债");
		}
		TradeBook.Account a = c.account;
		TradeBook.Order o = book.entrust(a, code, exchangeType, TradeBook.SELL, price, amount);
		BigDecimal turnover = o.getBusinessPrice().multiply(BigDecimal.valueOf(o.getBusinessAmount()));
		BigDecimal paid = c.repay(turnover);
		a.currentBalance = a.currentBalance.subtract(paid);
		if (paid.signum() > 0) {
			c.flows.add(new Flow("31013", "卖券还款", o.security, paid));
		}
		return entrusted(o);
	}

	/** 融券卖出：从券源借入证券卖出，记融券合约 */
	GatewayServer.Reply shortSell(Credit c, String code, String exchangeType, String price, String amountText) throws TradeBook.TradeException {
		TradeBook.Security security = code == null ? null : book.getSecurity(code);
		long amount = parseAmount(amountText);
		if (security == null) {
			throw new TradeBook.TradeException(-51, "证券代码" + code + "不存在");
		}
		long pool = getLendable(code);
		if (amount > pool) {
			throw new TradeBook.TradeException(-66, "可融券数量不足，可融" + pool + "股");
		}
		TradeBook.Account a = c.account;
		// 借入的证券先记入持仓再按普通卖出委托；委托失败时退回
		TradeBook.Holding h = a.holdings.get(code);
		if (h == null) {
			h = new TradeBook.Holding(security, 0, BigDecimal.ZERO);
			a.holdings.put(code, h);
		}
		h.currentAmount += amount;
		TradeBook.Order o;
		try {
			o = book.entrust(a, code, exchangeType, TradeBook.SELL, price, amountText);
		} catch (TradeBook.TradeException e) {
			h.currentAmount -= amount;
			if (h.currentAmount == 0) {
				a.holdings.remove(code);
			}
			throw e;
		}
		lendable.put(code, pool - amount);
		c.shorts.add(new ShortContract(o.entrustNo, security, amount));
		return entrusted(o);
	}

	/** 买券还券：买入的证券归还融券合约（先借先还），归还部分回到券源 */
	GatewayServer.Reply buyToReturn(Credit c, String code, String exchangeType, String price, String amountText) throws TradeBook.TradeException {
		long amount = parseAmount(amountText);
		long owed = c.getShortAmount(code);
		if (owed == 0) {
			throw new TradeBook.TradeException(-67, "证券" + code + "没有需要归还的融券负债");
		}
		if (amount > owed) {
			throw new TradeBook.TradeException(-68, "还券数量超过融券负债" + owed + "股");
		}
		TradeBook.Account a = c.account;
		TradeBook.Order o = book.entrust(a, code, exchangeType, TradeBook.BUY, price, amountText);
		if (o.getBusinessAmount() > 0) {
			giveBack(c, code, o.getBusinessAmount());
		}
		return entrusted(o);
	}

	/** 信用账户交出持有的证券归还融券合约（先借先还），归还部分回到券源 */
	void giveBack(Credit c, String code, long back) {
		TradeBook.Holding h = c.account.holdings.get(code);
		h.currentAmount -= back;
		if (h.currentAmount == 0) {
			c.account.holdings.remove(code);
		}
		lendable.put(code, getLendable(code) + back);
		for (java.util.Iterator<ShortContract> it = c.shorts.iterator(); it.hasNext() && back > 0;) {
			ShortContract k = it.next();
			if (k.security.code.equals(code)) {
				long part = Math.min(k.amount, back);
				k.amount -= part;
				back -= part;
				if (k.amount == 0) {
					it.remove();
				}
			}
		}
	}

	/** 信用账户某证券的可用持仓 */
	long enableHeld(Credit c, String code) {
		TradeBook.Holding h = code == null ? null : c.account.holdings.get(code);
		return h == null ? 0 : h.getEnableAmount();
	}

	private static GatewayServer.Reply entrusted(TradeBook.Order o) {
		GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code").column("entrust_status");
		t.row(String.valueOf(o.entrustNo), o.security.code, o.getStatus());
		return GatewayServer.Reply.ok(t.toBytes(false));
	}

	private static long parseAmount(String text) throws TradeBook.TradeException {
		try {
			long n = new BigDecimal(text.trim()).longValueExact();
			if (n > 0) {
				return n;
			}
		} catch (RuntimeException e) {
			// 下面报错
		}
		throw new TradeBook.TradeException(-53, "委托数量错误");
	}

	private static BigDecimal parse(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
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
