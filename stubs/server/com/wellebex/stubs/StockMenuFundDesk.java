/*
 * Stand-in for the counter's answers to the fund screens of the stock trade menu (1-21-4), which
 * can't be had: the off-exchange LOF orders (7764 of business type L for purchase and redemption,
 * 3 for subscription) and the amount such an order may take (301), through the book: a purchase
 * or subscription of an amount of money buys the whole lots of units it pays for at the fund's
 * last price, a redemption sells units; the ETF orders by date (7752) read EtfDesk's orders; an
 * SH LOF custody transfer (28901 of property LFT) takes the units it moves to the other seat out of
 * the account's holding; the ETF code information (6304) lists the ETF counter's funds with their
 * creation unit, cash component and basket, a page at a time; an account opening of the 沪市TA
 * (7418 with a market_code and no fund company) records the TA account of that market.
 * Other 7764 and 301 requests go on to the answers registered before. Test code only; the app
 * does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 模拟证券交易菜单里的基金业务：场外LOF认购/申购/赎回（7764，business_type 3/L）、可申购金额（301）、ETF历史委托（7752）
 */
public final class StockMenuFundDesk {
	/** 已开的TA账户：资金账号 -> 市场代码 */
	private static final java.util.Map<String, java.util.Set<String>> TA_ACCOUNTS = new java.util.HashMap<String, java.util.Set<String>>();

	private StockMenuFundDesk() {
	}

	/** 该资金账号是否已开 market_code 的TA账户 */
	public static boolean hasTaAccount(String fundAccount, String marketCode) {
		synchronized (TA_ACCOUNTS) {
			return TA_ACCOUNTS.containsKey(fundAccount) && TA_ACCOUNTS.get(fundAccount).contains(marketCode);
		}
	}

	/** 7418 带 market_code、不带 fund_company：为本账户的沪市股东账户开 TA 账户；别的 7418 照旧由基金柜台答 */
	static void installTaAccountOpen(final GatewayServer gateway) {
		synchronized (TA_ACCOUNTS) {
			TA_ACCOUNTS.clear();
		}
		final TradeBook book = gateway.getBook();
		final GatewayServer.Function open = gateway.function(103, 7418);
		gateway.register(103, 7418, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (r.param("fund_company") != null || r.param("market_code") == null) {
					return open.handle(r);
				}
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				if (r.param("stock_account") == null || !r.param("stock_account").equals(a.getStockAccount("1"))) {
					throw new TradeBook.TradeException(-65, "股东账号不正确");
				}
				synchronized (TA_ACCOUNTS) {
					if (!TA_ACCOUNTS.containsKey(a.fundAccount)) {
						TA_ACCOUNTS.put(a.fundAccount, new java.util.HashSet<String>());
					}
					if (!TA_ACCOUNTS.get(a.fundAccount).add(r.param("market_code"))) {
						throw new TradeBook.TradeException(-66, "TA账户已开");
					}
				}
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_info");
				t.row("0", "开户请求已受理");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}

	static void install(final GatewayServer gateway) {
		final TradeBook book = gateway.getBook();
		final GatewayServer.Function entrust = gateway.function(103, 7764);
		gateway.register(103, 7764, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (!isFundOrder(r)) {
					return entrust.handle(r);
				}
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				TradeBook.Security s = book.getSecurity(r.param("stock_code"));
				if (s == null) {
					throw new TradeBook.TradeException(-51, "基金代码" + r.param("stock_code") + "不存在");
				}
				BigDecimal amount;
				try {
					amount = new BigDecimal(r.param("entrust_amount").trim());
				} catch (RuntimeException e) {
					throw new TradeBook.TradeException(-53, "委托金额或份额错误");
				}
				BigDecimal price = s.getLastPrice();
				String bs = r.param("entrust_bs");
				String units = TradeBook.BUY.equals(bs)
						? String.valueOf(amount.divide(price, 0, RoundingMode.DOWN).longValue() / 100 * 100)
						: amount.setScale(0, RoundingMode.DOWN).toPlainString();
				TradeBook.Order o = book.entrust(a, s.code, r.param("exchange_type"), bs, price.toPlainString(), units);
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code").column("entrust_status");
				t.row(String.valueOf(o.entrustNo), o.security.code, o.getStatus());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 301 的场外LOF认购、申购：可用资金即可投入的金额
		installEtfHistory(gateway);
		installTransfer(gateway);
		installCodeInfo(gateway);
		final GatewayServer.Function enable = gateway.function(103, 301);
		gateway.register(103, 301, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (!isFundOrder(r)) {
					return enable.handle(r);
				}
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				if (book.getSecurity(r.param("stock_code")) == null) {
					throw new TradeBook.TradeException(-51, "基金代码" + r.param("stock_code") + "不存在");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("enable_amount");
				t.row(a.getEnableBalance().toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}

	/** 7752 ETF历史委托：委托日在 start_date..end_date 之间的 ETF 申购、赎回、认购委托 */
	static void installEtfHistory(final GatewayServer gateway) {
		final TradeBook book = gateway.getBook();
		gateway.register(103, 7752, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String begin = r.param("start_date") == null ? "" : r.param("start_date");
				String end = r.param("end_date") == null ? "99999999" : r.param("end_date");
				GatewayServer.Table t = new GatewayServer.Table().column("date", "委托日期").column("stock_name", "证券名称")
						.column("stock_code", "证券代码").column("entrust_amount", "委托数量").column("entrust_no", "委托编号")
						.column("entrust_bs", "委托类别").column("entrust_status_name", "状态");
				for (EtfDesk.EtfOrder o : gateway.getEtfs().getOrders(a.fundAccount)) {
					if (o.date.compareTo(begin) >= 0 && o.date.compareTo(end) <= 0) {
						long amount = o.amount > 0 ? o.amount : o.frozenCash.longValue();
						t.row(o.date, book.getSecurity(o.etf.code).name, o.etf.code, String.valueOf(amount),
								String.valueOf(o.entrustNo), o.kind, o.cancelled ? "已撤" : "已报");
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
	}

	/** 6304 ETF代码信息（分页问，带 request_num）：ETF 柜台的各只 ETF，position_str 为上一页末行的序号，request_num 为最多条数；别的 6304 照旧 */
	static void installCodeInfo(final GatewayServer gateway) {
		final TradeBook book = gateway.getBook();
		final GatewayServer.Function productInfo = gateway.function(103, 6304);
		gateway.register(103, 6304, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (r.param("request_num") == null) {
					return productInfo.handle(r);
				}
				book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				int from = 0;
				int max;
				try {
					from = r.param("position_str") == null ? 0 : Integer.parseInt(r.param("position_str")) + 1;
					max = Integer.parseInt(r.param("request_num"));
				} catch (NumberFormatException e) {
					throw new TradeBook.TradeException(-64, "定位串或请求条数错误");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("report_unit", "最小申赎单位").column("cash_balance", "现金替代").column("component_num", "成份股数")
						.column("exchange_type").column("position_str");
				int index = 0;
				for (TradeBook.Security s : book.findSecurities("5", null)) {
					EtfDesk.Etf etf = gateway.getEtfs().getEtf(s.code);
					if (etf != null && index++ >= from && max-- > 0) {
						t.row(s.code, s.name, String.valueOf(etf.unit), etf.cash.toPlainString(), String.valueOf(etf.basket.size()),
								s.exchangeType, String.valueOf(index - 1));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
	}

	/** 转托管申报的委托编号 */
	private static int nextTransferNo = 6001;

	/** 28901 委托属性 LFT：上证LOF转托管，prop_seat_no 为对方席位，entrust_amount 份转出本账户；别的 28901 照旧 */
	static void installTransfer(final GatewayServer gateway) {
		final TradeBook book = gateway.getBook();
		final GatewayServer.Function entrust = gateway.function(103, 28901);
		gateway.register(103, 28901, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (!"LFT".equals(r.param("entrust_prop"))) {
					return entrust.handle(r);
				}
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				if (r.param("prop_seat_no") == null) {
					throw new TradeBook.TradeException(-63, "对方席位号不能为空");
				}
				long amount;
				try {
					amount = new BigDecimal(r.param("entrust_amount").trim()).longValueExact();
				} catch (RuntimeException e) {
					throw new TradeBook.TradeException(-53, "转托管份额错误");
				}
				int entrustNo;
				synchronized (book) {
					TradeBook.Holding h = a.holdings.get(r.param("stock_code"));
					if (amount <= 0 || h == null || h.getEnableAmount() < amount) {
						throw new TradeBook.TradeException(-57, "可转托管份额不足");
					}
					h.currentAmount -= amount;
					entrustNo = nextTransferNo++;
				}
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}

	/** 场外LOF业务：business_type L（申购、赎回）或 3（认购） */
	static boolean isFundOrder(GatewayServer.Request r) {
		return "L".equals(r.param("business_type")) || "3".equals(r.param("business_type"));
	}
}
