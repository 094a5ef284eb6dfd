/*
 * Stand-in for the gateway's new-share subscription counter (module 103), which can't be had. It
 * keeps the new shares on offer today, each account's subscription quota per market and the
 * subscriptions made; a subscription of a new share goes here instead of the order book. Test code
 * only; the app does not carry it.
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
 * 301 可申购数量；7764/302 委托的代码为新股时记为申购，须在该市场额度之内，每只新股只申购一次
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

	private final TradeBook book;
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
	}

	/** 建柜台并登记其功能号；普通委托（7764、302）的新股代码转到本柜台 */
	static IpoDesk install(GatewayServer gateway) {
		final IpoDesk desk = new IpoDesk(gateway.getBook());
		final GatewayServer.Function entrust7764 = gateway.function(103, 7764);
		final GatewayServer.Function entrust302 = gateway.function(103, 302);
		gateway.register(103, 7764, desk.entrust(entrust7764));
		gateway.register(103, 302, desk.entrust(entrust302));
		// 107 新股列表，不必登录；带 stock_code 时只回该新股（代码不是新股时无数据行）；
		// 分页查询（带 position_str，申购页的列表）前两行为标题与字段名，交易首页的查询不带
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
				return GatewayServer.Reply.ok(t.toBytes(hasColumn(r, "position_str")));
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
