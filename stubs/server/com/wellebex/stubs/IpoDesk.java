/*
 * Stand-in for the gateway's new-share subscription counter (module 103), which can't be had. It
 * keeps the new shares on offer today, each account's subscription quota per market and the
 * subscriptions made; a subscription of a new share goes here instead of the order book, and the
 * day's orders (401) list it after the book's orders. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import com.wellebex.core.data.protocol.model.message.RecordStore;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.sdk.dataset.core.common.codec.RecordDecoder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟新股申购柜台：107 新股列表（带 stock_code 时为该新股信息），28525 申购额度，
 * 301 可申购数量；7764/302 委托的代码为新股时记为申购，须在该市场额度之内，每只新股只申购一次；401 当日委托另列当日的申购
 */
public final class IpoDesk {

	/** 当日发行的新股 */
	public static final class NewShare {
		public final String code;
		public final String name;
		/** 交易类别 1上海 2深圳 */
		public final String exchangeType;
		public final BigDecimal issuePrice;
		/** 申购上限（股） */
		public final long maxAmount;

		public NewShare(String code, String name, String exchangeType, String issuePrice, long maxAmount) {
			this.code = code;
			this.name = name;
			this.exchangeType = exchangeType;
			this.issuePrice = new BigDecimal(issuePrice);
			this.maxAmount = maxAmount;
		}
	}

	/** 一笔申购 */
	public static final class Subscription {
		public final int entrustNo;
		public final String fundAccount;
		public final NewShare share;
		public final long amount;
		public final String date;

		Subscription(int entrustNo, String fundAccount, NewShare share, long amount, String date) {
			this.entrustNo = entrustNo;
			this.fundAccount = fundAccount;
			this.share = share;
			this.amount = amount;
			this.date = date;
		}
	}

	/** 一笔中签：中签数量，已放弃数量（放弃只能一次） */
	public static final class Lucky {
		public final String fundAccount;
		public final NewShare share;
		public final long luckyAmount;
		public final String date;
		long abandonedAmount = -1;

		Lucky(String fundAccount, NewShare share, long luckyAmount, String date) {
			this.fundAccount = fundAccount;
			this.share = share;
			this.luckyAmount = luckyAmount;
			this.date = date;
		}

		/** 已放弃数量，未放弃时为0 */
		public long getAbandonedAmount() {
			return Math.max(abandonedAmount, 0);
		}

		/** 待缴款数量 */
		public long getPayAmount() {
			return luckyAmount - getAbandonedAmount();
		}
	}

	private final TradeBook book;
	private final List<Lucky> luckies = new ArrayList<Lucky>();
	private final Map<String, NewShare> shares = new LinkedHashMap<String, NewShare>();
	/** 资金账号/交易类别 → 申购额度（股） */
	private final Map<String, Long> quotas = new LinkedHashMap<String, Long>();
	private final List<Subscription> subscriptions = new ArrayList<Subscription>();
	private int nextEntrustNo = 80001;

	private IpoDesk(TradeBook book) {
		this.book = book;
		addNewShare(new NewShare("732155", "嘉元新材", "1", "18.88", 14000));
		addNewShare(new NewShare("002990", "盛视科技", "2", "26.81", 9500));
		setQuota("10000001", "1", 10000);
		setQuota("10000001", "2", 8000);
		setQuota("10000002", "1", 5000);
		// 前两日申购、今日公布的中签
		addLucky(new Lucky("10000001", new NewShare("780999", "读者传媒", "1", "5.28", 10000), 1000, HttpStandIn.daysFromToday(-2)));
	}

	/** 建柜台并登记其功能号；普通委托（7764、302）的新股代码转到本柜台 */
	static IpoDesk install(GatewayServer gateway) {
		final IpoDesk desk = new IpoDesk(gateway.getBook());
		final GatewayServer.Function entrust7764 = gateway.function(103, 7764);
		final GatewayServer.Function entrust302 = gateway.function(103, 302);
		gateway.register(103, 7764, desk.entrust(entrust7764));
		gateway.register(103, 302, desk.entrust(entrust302));
		// 107 新股列表，不必登录；带 stock_code 时只回该新股（代码不是新股时无数据行）；
		// 须登录的查询（69号空间 qt=true：申购页的列表、新易融的申购与新股委托查询）前两行为标题与字段名，交易首页的查询不带
		gateway.register(103, 107, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				String code = r.param("stock_code");
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "申购代码").column("stock_name", "证券名称")
						.column("last_price", "发行价格").column("high_amount", "申购上限").column("exchange_type");
				for (NewShare s : desk.getNewShares()) {
					if (code == null || code.equals(s.code)) {
						t.row(s.code, s.name, s.issuePrice.toPlainString(), String.valueOf(s.maxAmount), s.exchangeType);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes("true".equals(r.packet.stringParam("qt"))));
			}
		});
		// 401 当日委托：其后接本账户当日的新股申购（已报，不可撤；action_in 为 1 时只列可撤的，不列申购）
		final GatewayServer.Function orders = gateway.function(103, 401);
		gateway.register(103, 401, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				GatewayServer.Reply reply = orders.handle(r);
				TradeBook.Account a = desk.session(r);
				DatasetImpl ds = (DatasetImpl) RecordDecoder.decode(reply.body, "UTF8").getRecord(0);
				String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
				for (Subscription s : desk.getSubscriptions()) {
					if (!s.fundAccount.equals(a.fundAccount) || !today.equals(s.date) || "1".equals(r.param("action_in"))
							|| r.param("stock_code") != null && !r.param("stock_code").equals(s.share.code)) {
						continue;
					}
					ds.appendRow();
					ds.updateString("entrust_no", String.valueOf(s.entrustNo));
					ds.updateString("stock_code", s.share.code);
					ds.updateString("stock_name", s.share.name);
					ds.updateString("entrust_bs_name", "申购");
					ds.updateString("entrust_price", s.share.issuePrice.toPlainString());
					ds.updateString("entrust_amount", String.valueOf(s.amount));
					ds.updateString("business_amount", "0");
					ds.updateString("entrust_status_name", "已报");
					ds.updateString("entrust_bs", TradeBook.BUY);
					ds.updateString("entrust_status", TradeBook.STATUS_REPORTED);
					ds.updateString("exchange_type", s.share.exchangeType);
					ds.updateString("stock_account", a.getStockAccount(s.share.exchangeType));
					ds.updateString("entrust_date", s.date);
				}
				return GatewayServer.Reply.ok(ds);
			}
		});
		// 28525 申购额度：每个市场一行；带 stock_code 时只回该新股所在市场。交易首页登录前也查，未登录时答错误而非会话失效
		gateway.register(103, 28525, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (r.param("fund_account") == null) {
					throw new TradeBook.TradeException(-1, "未登录，无申购额度");
				}
				TradeBook.Account a = desk.session(r);
				NewShare share = r.param("stock_code") == null ? null : desk.getNewShare(r.param("stock_code"));
				GatewayServer.Table t = new GatewayServer.Table().column("exchange_type").column("enable_amount");
				for (String exchangeType : new String[] { "1", "2" }) {
					if (share == null || share.exchangeType.equals(exchangeType)) {
						t.row(exchangeType, String.valueOf(desk.getQuota(a.fundAccount, exchangeType)));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 301 可委托数量：新股为额度与申购上限中的小者，其余照旧
		final GatewayServer.Function check = gateway.function(103, 301);
		gateway.register(103, 301, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				NewShare share = r.param("stock_code") == null ? null : desk.getNewShare(r.param("stock_code"));
				if (share == null) {
					return check.handle(r);
				}
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("enable_amount").column("stock_plate").column("delist_date")
						.column("residual_days").column("warning_info").column("elig_riskmatch_flag");
				t.row(String.valueOf(desk.enableAmount(a, share)), "", "", "", "", "1");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 355 中签查询：每笔中签一行（查询应答，前两行为标题与字段名）
		gateway.register(103, 355, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "申购代码").column("stock_name", "证券名称")
						.column("ipo_lucky_amount", "中签数量").column("issue_price", "发行价").column("lucky_balance", "中签金额")
						.column("ipo_short_balance", "待缴金额").column("ipo_accancel_amount", "放弃数量").column("init_date", "日期")
						.column("exchange_type").column("business_price").column("occur_amount").column("pay_amount");
				for (Lucky l : desk.getLuckies(a.fundAccount)) {
					BigDecimal price = l.share.issuePrice;
					// 数量带两位小数（如 1000.00），放弃页按小数点截取整数
					t.row(l.share.code, l.share.name, money(BigDecimal.valueOf(l.luckyAmount)), price.toPlainString(),
							money(price.multiply(BigDecimal.valueOf(l.luckyAmount))), money(price.multiply(BigDecimal.valueOf(l.getPayAmount()))),
							money(BigDecimal.valueOf(l.getAbandonedAmount())), l.date, l.share.exchangeType, price.toPlainString(),
							money(BigDecimal.valueOf(l.luckyAmount)), money(BigDecimal.valueOf(l.getPayAmount())));
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 356 放弃中签：amount 为放弃数量，不超过中签数量，每笔中签只能放弃一次
		gateway.register(103, 356, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Lucky l = desk.abandon(desk.session(r), r.param("stock_code"), r.param("amount"));
				BigDecimal price = l.share.issuePrice;
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_info").column("occur_balance")
						.column("ipo_accancel_amount").column("ipo_lucky_amount").column("lucky_balance");
				t.row("0", "", money(price.multiply(BigDecimal.valueOf(l.getAbandonedAmount()))), String.valueOf(l.getAbandonedAmount()),
						String.valueOf(l.luckyAmount), money(price.multiply(BigDecimal.valueOf(l.getPayAmount()))));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 1731 批量申购（一键申购）：batch_entrust_info 为“市场,股东账号,代码,买卖,价格,数量,属性”以“;”相连，
		// 每笔一行回委托号，失败的一笔委托号为-1并带原因
		gateway.register(103, 1731, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				String info = r.param("batch_entrust_info");
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("entrust_no").column("error_result");
				for (String item : (info == null ? "" : info).split(";")) {
					String[] f = item.split(",", -1);
					if (f.length < 6) {
						continue;
					}
					NewShare share = desk.getNewShare(f[2].trim());
					try {
						if (share == null) {
							throw new TradeBook.TradeException(-51, "不是当日新股");
						}
						t.row(share.code, String.valueOf(desk.subscribe(a, share, f[5]).entrustNo), "");
					} catch (TradeBook.TradeException e) {
						t.row(f[2].trim(), "-1", e.getMessage());
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 217 证券代码信息：代码表中另有当日新股的申购代码
		final GatewayServer.Function codes = gateway.function(null, 217);
		gateway.register(null, 217, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				GatewayServer.Reply reply = codes.handle(r);
				String prefix = r.param("code") != null ? r.param("code") : r.param("stock_code");
				RecordStore store = RecordDecoder.decode(reply.body, "UTF8");
				DatasetImpl ds = (DatasetImpl) store.getRecord(0);
				for (NewShare n : desk.getNewShares()) {
					if ((prefix == null || n.code.startsWith(prefix))
							&& (r.param("exchange_type") == null || r.param("exchange_type").equals(n.exchangeType))) {
						String type = String.valueOf("1".equals(n.exchangeType) ? 0x1101 : 0x1201);
						ds.appendRow();
						ds.putString(column(ds, "stock_code"), n.code);
						ds.putString(column(ds, "stock_name"), n.name);
						ds.putString(column(ds, "exchange_type"), n.exchangeType);
						ds.putString(column(ds, "stock_type"), type);
						ds.putString(column(ds, "code_type"), type);
						ds.putString(column(ds, "last_price"), n.issuePrice.toPlainString());
						ds.putString(column(ds, "buy_unit"), "1".equals(n.exchangeType) ? "1000" : "500");
					}
				}
				return GatewayServer.Reply.ok(ds);
			}
		});
		// 信用账户（模块112）的新股列表、可申购数量与申购委托：与普通账户相同
		for (int f : new int[] { 107, 301, 302 }) {
			gateway.register(112, f, gateway.function(103, f));
		}
		return desk;
	}

	private GatewayServer.Function entrust(final GatewayServer.Function stock) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				NewShare share = r.param("stock_code") == null ? null : getNewShare(r.param("stock_code"));
				if (share == null) {
					return stock.handle(r);
				}
				Subscription s = subscribe(session(r), share, r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code").column("entrust_status");
				t.row(String.valueOf(s.entrustNo), share.code, TradeBook.STATUS_REPORTED);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		};
	}

	/** 列号（从1计），没有该列时为0 */
	static int column(DatasetImpl ds, String name) {
		for (int i = 1; i <= ds.getColumnCount(); i++) {
			if (name.equals(ds.getColumnName(i))) {
				return i;
			}
		}
		return 0;
	}

	static boolean hasColumn(GatewayServer.Request r, String name) {
		return column(r.params, name) > 0;
	}

	TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}

	static String money(BigDecimal v) {
		return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	public synchronized void addLucky(Lucky lucky) {
		luckies.add(lucky);
	}

	public synchronized List<Lucky> getLuckies(String fundAccount) {
		List<Lucky> list = new ArrayList<Lucky>();
		for (Lucky l : luckies) {
			if (l.fundAccount.equals(fundAccount)) {
				list.add(l);
			}
		}
		return list;
	}

	synchronized Lucky abandon(TradeBook.Account a, String code, String amountText) throws TradeBook.TradeException {
		Lucky lucky = null;
		for (Lucky l : getLuckies(a.fundAccount)) {
			if (l.share.code.equals(code)) {
				lucky = l;
			}
		}
		if (lucky == null) {
			throw new TradeBook.TradeException(-63, "没有" + code + "的中签记录");
		}
		if (lucky.abandonedAmount >= 0) {
			throw new TradeBook.TradeException(-64, "该笔中签已放弃过，不能再次放弃");
		}
		long amount;
		try {
			amount = Long.parseLong(amountText == null ? "" : amountText.trim());
		} catch (NumberFormatException e) {
			throw new TradeBook.TradeException(-54, "放弃数量错误");
		}
		if (amount <= 0 || amount > lucky.luckyAmount) {
			throw new TradeBook.TradeException(-65, "放弃数量须在1到中签数量" + lucky.luckyAmount + "之间");
		}
		lucky.abandonedAmount = amount;
		return lucky;
	}

	public synchronized void addNewShare(NewShare share) {
		shares.put(share.code, share);
	}

	public synchronized NewShare getNewShare(String code) {
		return shares.get(code);
	}

	public synchronized List<NewShare> getNewShares() {
		return new ArrayList<NewShare>(shares.values());
	}

	public synchronized void setQuota(String fundAccount, String exchangeType, long amount) {
		quotas.put(fundAccount + "/" + exchangeType, Long.valueOf(amount));
	}

	public synchronized long getQuota(String fundAccount, String exchangeType) {
		Long q = quotas.get(fundAccount + "/" + exchangeType);
		return q == null ? 0 : q.longValue();
	}

	public synchronized List<Subscription> getSubscriptions() {
		return new ArrayList<Subscription>(subscriptions);
	}

	synchronized long enableAmount(TradeBook.Account a, NewShare share) {
		for (Subscription s : subscriptions) {
			if (s.fundAccount.equals(a.fundAccount) && s.share == share) {
				return 0;
			}
		}
		return Math.min(getQuota(a.fundAccount, share.exchangeType), share.maxAmount);
	}

	synchronized Subscription subscribe(TradeBook.Account a, NewShare share, String amountText) throws TradeBook.TradeException {
		long amount;
		try {
			amount = Long.parseLong(amountText == null ? "" : amountText.trim());
		} catch (NumberFormatException e) {
			throw new TradeBook.TradeException(-54, "申购数量错误");
		}
		if (amount <= 0) {
			throw new TradeBook.TradeException(-54, "申购数量错误");
		}
		for (Subscription s : subscriptions) {
			if (s.fundAccount.equals(a.fundAccount) && s.share == share) {
				throw new TradeBook.TradeException(-61, "该新股已申购，不能重复申购");
			}
		}
		long enable = enableAmount(a, share);
		if (amount > enable) {
			throw new TradeBook.TradeException(-62, "申购数量超过可申购额度" + enable + "股");
		}
		Subscription s = new Subscription(nextEntrustNo++, a.fundAccount, share, amount,
				new SimpleDateFormat("yyyyMMdd").format(new Date()));
		subscriptions.add(s);
		return s;
	}
}
