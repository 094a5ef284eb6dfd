/*
 * Stand-in for the margin counter's collateral transfer (module 112, function 712): shares move
 * between a client's ordinary account and its credit account, both TradeBook accounts; a submit
 * first freezes the shares in the ordinary account (711) and the transfer then moves what that
 * freeze holds (710 releases a freeze). Each transfer stays among the credit account's entrusts
 * (112/401) until it is cancelled (719), which moves the shares back. Test code only; the app
 * does not carry it.
 */
package com.wellebex.stubs;

import java.util.List;


/**
 * 担保品划转：方向1提交（普通账户持仓转入信用账户），2返还（信用账户转回普通账户）
 */
public final class CollateralDesk {

	/** 担保品折算率 */
	public static final String ASSURE_RATIO = "0.70";

	private int serial = 9000;

	/** 担保物冻结（711）：流水号 -> 冻结的持仓与数量 */
	private static final class Freeze {
		final TradeBook.Account account;
		final String code;
		final long amount;

		Freeze(TradeBook.Account account, String code, long amount) {
			this.account = account;
			this.code = code;
			this.amount = amount;
		}
	}

	private final java.util.Map<String, Freeze> freezes = new java.util.HashMap<String, Freeze>();

	/** 担保品划转委托（712），当日可撤 */
	public static final class Transfer {
		public final int entrustNo;
		public final TradeBook.Account credit;
		public final TradeBook.Account ordinary;
		public final TradeBook.Security security;
		public final long amount;
		/** 划入信用账户为真，划回普通账户为假 */
		public final boolean in;
		final String time = new java.text.SimpleDateFormat("HHmmss").format(new java.util.Date());
		String status = TradeBook.STATUS_REPORTED;

		Transfer(int entrustNo, TradeBook.Account credit, TradeBook.Account ordinary, TradeBook.Security security, long amount, boolean in) {
			this.entrustNo = entrustNo;
			this.credit = credit;
			this.ordinary = ordinary;
			this.security = security;
			this.amount = amount;
			this.in = in;
		}

		public String getStatus() {
			return status;
		}
	}

	private final java.util.List<Transfer> transfers = new java.util.ArrayList<Transfer>();
	private TradeBook book;

	/** 划转：in 为真时普通账户的持仓划入信用账户，否则划回；记为信用账户的一笔委托 */
	public Transfer transfer(TradeBook.Account credit, TradeBook.Account ordinary, String code, String amountText, boolean in)
			throws TradeBook.TradeException {
		synchronized (book) {
			move(in ? ordinary : credit, in ? credit : ordinary, code, amountText);
			Transfer t = new Transfer(++serial, credit, ordinary, book.getSecurity(code), amountOf(amountText), in);
			transfers.add(t);
			return t;
		}
	}

	private CollateralDesk() {
	}

	/** 客户号登录普通账户：该客户未开信用的资金账号；找不到时原样返回 */
	static String ordinaryAccountOf(MarginDesk margin, TradeBook book, String clientId) {
		for (TradeBook.Account a : book.getAccountsOfClient(clientId)) {
			if (margin.getCredit(a.fundAccount) == null) {
				return a.fundAccount;
			}
		}
		return clientId;
	}

	public static CollateralDesk install(final GatewayServer gateway) {
		final CollateralDesk desk = new CollateralDesk();
		final TradeBook book = gateway.getBook();
		desk.book = book;
		gateway.register(112, 712, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account credit = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				if (gateway.getMargin().getCredit(credit.fundAccount) == null) {
					throw new TradeBook.TradeException(-63, "资金账号" + credit.fundAccount + "未开通信用账户");
				}
				TradeBook.Account ordinary = book.checkSession(r.param("opposite_fund_account"), r.param("opposite_password"), null);
				if (!ordinary.clientId.equals(credit.clientId)) {
					throw new TradeBook.TradeException(-71, "对方资金账号不属于同一客户");
				}
				boolean in = "1".equals(r.param("transfer_direction"));
				Transfer done;
				synchronized (book) {
					// 提交时带冻结流水号：先解冻该笔，再划转
					Freeze f = in ? desk.freezes.get(r.param("entrust_no")) : null;
					if (f != null && f.account == ordinary && f.code.equals(r.param("stock_code"))) {
						desk.release(r.param("entrust_no"));
					}
					done = desk.transfer(credit, ordinary, r.param("stock_code"), r.param("occur_amount"), in);
				}
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no");
				t.row(String.valueOf(done.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 407 股东账户：信用账户登录后也可查本客户普通账户的（凭信用账户的密码或会话号）
		final GatewayServer.Function creditHolders = gateway.function(112, 407);
		gateway.register(112, 407, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.getAccount(r.param("fund_account"));
				if (a == null || gateway.getMargin().getCredit(a.fundAccount) != null) {
					return creditHolders.handle(r);
				}
				desk.creditOf(gateway, a, r);
				GatewayServer.Table t = new GatewayServer.Table().column("fund_account").column("exchange_type").column("stock_account")
						.column("seat_no").column("main_flag").column("holder_rights");
				for (String exchangeType : a.stockAccounts.keySet()) {
					t.row(a.fundAccount, exchangeType, a.getStockAccount(exchangeType), "", "1", a.getHolderRights(exchangeType));
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 403 持仓：信用账户登录后查本客户普通账户的（担保品提交前核对持仓；提交页的持仓列表走模块112）
		for (int module : new int[] { 103, 112 }) {
			final GatewayServer.Function holdings = gateway.function(module, 403);
			gateway.register(module, 403, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = book.getAccount(r.param("fund_account"));
					if (a == null || gateway.getMargin().getCredit(a.fundAccount) != null) {
						return holdings.handle(r);
					}
					desk.creditOf(gateway, a, r);
					GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("stock_name").column("current_amount")
							.column("enable_amount").column("exchange_type").column("stock_account");
					for (TradeBook.Holding h : a.getHoldings()) {
						String code = r.param("stock_code");
						if (code == null || code.equals(h.security.code)) {
							t.row(h.security.code, h.security.name, String.valueOf(h.getCurrentAmount()), String.valueOf(h.getEnableAmount()),
									h.security.exchangeType, a.getStockAccount(h.security.exchangeType));
						}
					}
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
		}
		// 711 担保物冻结：普通账户（fund_account 及其密码）的持仓冻结待划入本客户的信用账户，应答流水号
		gateway.register(null, 711, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account ordinary = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				boolean hasCredit = false;
				for (TradeBook.Account a : book.getAccountsOfClient(ordinary.clientId)) {
					hasCredit |= gateway.getMargin().getCredit(a.fundAccount) != null;
				}
				if (!hasCredit) {
					throw new TradeBook.TradeException(-63, "客户" + ordinary.clientId + "未开通信用账户");
				}
				String code = r.param("stock_code");
				long amount = amountOf(r.param("occur_amount"));
				String no;
				synchronized (book) {
					TradeBook.Holding h = ordinary.holdings.get(code);
					if (h == null || h.getEnableAmount() < amount) {
						throw new TradeBook.TradeException(-73, "可划转数量不足");
					}
					h.frozenAmount += amount;
					no = String.valueOf(++desk.serial);
					desk.freezes.put(no, new Freeze(ordinary, code, amount));
				}
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no");
				t.row(no);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 710 担保物解冻：按冻结流水号放回普通账户的可用数量
		gateway.register(null, 710, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Freeze f;
				synchronized (book) {
					f = desk.freezes.get(r.param("entrust_no"));
					if (f == null) {
						throw new TradeBook.TradeException(-74, "无此冻结流水");
					}
					book.checkSession(f.account.fundAccount, r.param("password"), r.param("SessionNo"));
					desk.release(r.param("entrust_no"));
				}
				TradeBook.Holding h = f.account.holdings.get(f.code);
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no").column("current_amount").column("enable_amount");
				t.row(r.param("entrust_no"), String.valueOf(h == null ? 0 : h.getCurrentAmount()), String.valueOf(h == null ? 0 : h.getEnableAmount()));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 112/401 信用账户当日委托：其后接本账户的担保品划转委托（action_in 为 1 时只列可撤的）
		final GatewayServer.Function entrusts = gateway.function(112, 401);
		gateway.register(112, 401, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				GatewayServer.Reply reply = entrusts.handle(r);
				TradeBook.Account credit = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				com.wellebex.dataset.impl.DatasetImpl ds = (com.wellebex.dataset.impl.DatasetImpl) com.wellebex.sdk.dataset.core.common.codec.RecordDecoder
						.decode(reply.body, "UTF8").getRecord(0);
				synchronized (book) {
					for (Transfer t : desk.transfers) {
						boolean open = TradeBook.STATUS_REPORTED.equals(t.status);
						if (t.credit != credit || "1".equals(r.param("action_in")) && !open || r.param("stock_code") != null
								&& !r.param("stock_code").equals(t.security.code)) {
							continue;
						}
						ds.appendRow();
						ds.updateString("entrust_no", String.valueOf(t.entrustNo));
						ds.updateString("stock_code", t.security.code);
						ds.updateString("stock_name", t.security.name);
						ds.updateString("entrust_bs_name", t.in ? "担保品划入" : "担保品划出");
						ds.updateString("entrust_price", "0");
						ds.updateString("entrust_amount", String.valueOf(t.amount));
						ds.updateString("business_amount", "0");
						ds.updateString("entrust_status_name", open ? "已报" : "已撤");
						ds.updateString("entrust_time", t.time);
						ds.updateString("entrust_status", t.status);
						ds.updateString("exchange_type", t.security.exchangeType);
						ds.updateString("stock_account", credit.getStockAccount(t.security.exchangeType));
					}
				}
				return GatewayServer.Reply.ok(GatewayServer.encode(ds));
			}
		});
		// 719 担保品划转撤单（信用账户的会话）：划转的证券退回原账户
		gateway.register(103, 719, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account credit = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				synchronized (book) {
					for (Transfer t : desk.transfers) {
						if (t.credit == credit && String.valueOf(t.entrustNo).equals(r.param("entrust_no"))) {
							if (!TradeBook.STATUS_REPORTED.equals(t.status)) {
								throw new TradeBook.TradeException(-75, "该委托已撤，不能再撤");
							}
							move(t.in ? credit : t.ordinary, t.in ? t.ordinary : credit, t.security.code, String.valueOf(t.amount));
							t.status = TradeBook.STATUS_CANCELLED;
							GatewayServer.Table table = new GatewayServer.Table().column("entrust_no");
							table.row(String.valueOf(++desk.serial));
							return GatewayServer.Reply.ok(table.toBytes(false));
						}
					}
				}
				throw new TradeBook.TradeException(-76, "无此担保品划转委托" + r.param("entrust_no"));
			}
		});
		// 714 担保证券查询：账本中的证券都可充抵担保，折算率按 ASSURE_RATIO；按代码核对时答一条记录，
		// 分页（request_num、position_str）查询时答带标题的列表
		gateway.register(112, 714, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("exchange_type").column("assure_ratio", "折算率").column("assure_ratio_std").column("assure_status")
						.column("assure_status_name", "状态").column("position_str");
				String code = r.param("stock_code");
				boolean paged = r.param("request_num") != null;
				int from = r.param("position_str") == null ? 0 : Integer.parseInt(r.param("position_str"));
				int count = paged ? Integer.parseInt(r.param("request_num")) : Integer.MAX_VALUE;
				List<TradeBook.Security> all = book.getSecurities();
				for (int i = from; i < all.size() && count > 0; i++) {
					TradeBook.Security s = all.get(i);
					if (code == null || code.equals(s.code)) {
						t.row(s.code, s.name, s.exchangeType, ASSURE_RATIO, ASSURE_RATIO, "0", "正常", String.valueOf(i + 1));
						count--;
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(paged));
			}
		});
		return desk;
	}

	/** 请求凭同一客户信用账户的密码或会话号 */
	TradeBook.Account creditOf(GatewayServer gateway, TradeBook.Account ordinary, GatewayServer.Request r) throws TradeBook.TradeException {
		TradeBook book = gateway.getBook();
		for (TradeBook.Account a : book.getAccountsOfClient(ordinary.clientId)) {
			if (gateway.getMargin().getCredit(a.fundAccount) != null) {
				try {
					return book.checkSession(a.fundAccount, r.param("password"), r.param("SessionNo"));
				} catch (TradeBook.TradeException e) {
					// 试下一个
				}
			}
		}
		return book.checkSession(ordinary.fundAccount, r.param("password"), r.param("SessionNo"));
	}

	/** 解除一笔冻结 */
	private void release(String serialNo) {
		Freeze f = freezes.remove(serialNo);
		TradeBook.Holding h = f.account.holdings.get(f.code);
		if (h != null) {
			h.frozenAmount -= Math.min(f.amount, h.frozenAmount);
		}
	}

	private static long amountOf(String amountText) throws TradeBook.TradeException {
		try {
			long amount = Long.parseLong(amountText);
			if (amount > 0) {
				return amount;
			}
		} catch (NumberFormatException e) {
			// 同下
		}
		throw new TradeBook.TradeException(-72, "划转数量不正确");
	}

	private static void move(TradeBook.Account from, TradeBook.Account to, String code, String amountText) throws TradeBook.TradeException {
		long amount = amountOf(amountText);
		TradeBook.Holding h = from.holdings.get(code);
		if (h == null || h.getEnableAmount() < amount) {
			throw new TradeBook.TradeException(-73, "可划转数量不足");
		}
		h.currentAmount -= amount;
		if (h.currentAmount == 0) {
			from.holdings.remove(code);
		}
		TradeBook.Holding g = to.holdings.get(code);
		if (g == null) {
			to.holdings.put(code, new TradeBook.Holding(h.security, amount, h.costPrice));
		} else {
			g.currentAmount += amount;
		}
	}

}
