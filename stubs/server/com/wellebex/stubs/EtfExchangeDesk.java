/*
 * Stand-in for the gateway's cross-market ETF share exchange (跨市股份换购), which can't be had:
 * an account offers shares of a component of an ETF's basket (EtfDesk) in exchange for the ETF's
 * shares (28432); the offered shares stay frozen until the exchange is cancelled. The open
 * exchanges are listed (9838) and cancelled in whole or in part (28430), which unfreezes the
 * shares taken back. The exchange screen sends the ETF's code as stock_code and its market as
 * exchange_type, the holder account of that market as fund_account, the offered stock as
 * subscribe_code with its market as order_id and its holder account as stock_account, and the
 * number of shares as entrust_price; the session is the logged-in account of the client
 * (client_id, SessionNo). Account 10001301 (password 131313) has only a Shanghai holder account
 * and holds 800 shares of 600000. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟跨市股份换购：28432 以ETF成份股换购ETF份额并冻结成份股，9838 列出未撤的换购，28430 撤回部分或全部股份
 */
public final class EtfExchangeDesk {

	/** 股份换购委托 */
	public static final class Exchange {
		public final int entrustNo;
		public final TradeBook.Account account;
		/** 换购的 ETF */
		public final String etfCode;
		/** 交出的成份股 */
		public final TradeBook.Security stock;
		/** 未撤的股份数量 */
		public long amount;

		Exchange(int entrustNo, TradeBook.Account account, String etfCode, TradeBook.Security stock, long amount) {
			this.entrustNo = entrustNo;
			this.account = account;
			this.etfCode = etfCode;
			this.stock = stock;
			this.amount = amount;
		}
	}

	private final TradeBook book;
	private final EtfDesk etfs;
	private final List<Exchange> exchanges = new ArrayList<Exchange>();
	private int nextEntrustNo = 9001;

	private EtfExchangeDesk(TradeBook book, EtfDesk etfs) {
		this.book = book;
		this.etfs = etfs;
		// 只有沪市股东账户的客户：换购界面无须选择股东账号
		TradeBook.Account a = new TradeBook.Account("10001301", "131313", "C10001301", "王五", "1", "20000.00");
		a.stockAccounts.put("1", "A100001301");
		a.holdings.put("600000", new TradeBook.Holding(book.getSecurity("600000"), 800, new java.math.BigDecimal("10.00")));
		book.addAccount(a);
	}

	/** 登记到网关，返回本柜台 */
	static EtfExchangeDesk install(GatewayServer gateway, EtfDesk etfs) {
		final EtfExchangeDesk desk = new EtfExchangeDesk(gateway.getBook(), etfs);
		// 28432 股份换购：stock_code 为 ETF，subscribe_code 为交出的成份股，entrust_price 为股数
		gateway.register(103, 28432, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				Exchange e = desk.exchange(a, r.param("stock_code"), r.param("exchange_type"), r.param("fund_account"),
						r.param("subscribe_code"), r.param("order_id"), r.param("stock_account"), r.param("entrust_price"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(e.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9838 股份换购查撤列表：本账户未撤完的换购，entrust_amount 为未撤的股数
		gateway.register(103, 9838, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_name", "证券名称").column("stock_code", "证券代码")
						.column("entrust_amount", "换购数量").column("entrust_no", "委托编号").column("etf_code", "换购ETF")
						.column("cancel_flag").column("exchange_type").column("stock_account");
				for (Exchange e : desk.getExchanges(a)) {
					if (e.amount > 0) {
						t.row(e.stock.name, e.stock.code, String.valueOf(e.amount), String.valueOf(e.entrustNo), e.etfCode, "1",
								e.stock.exchangeType, a.getStockAccount(e.stock.exchangeType));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 28430 股份换购撤单：entrust_no、entrust_amount（撤回的股数，可撤一部分）
		gateway.register(103, 28430, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				Exchange e = desk.cancel(a, r.param("entrust_no"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(e.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		return desk;
	}

	/** 换购请求的 fund_account 是股东账号：会话账户为该客户登录的资金账户 */
	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		String client = r.param("client_id");
		if (client != null) {
			for (TradeBook.Account a : book.getAccountsOfClient(client)) {
				if (r.param("SessionNo") != null && r.param("SessionNo").equals(a.getSessionNo())) {
					return book.checkSession(a.fundAccount, r.param("password"), r.param("SessionNo"));
				}
			}
		}
		throw new TradeBook.TradeException(-20121012, "会话已失效，请重新登录");
	}

	public synchronized List<Exchange> getExchanges(TradeBook.Account a) {
		List<Exchange> list = new ArrayList<Exchange>();
		for (Exchange e : exchanges) {
			if (e.account == a) {
				list.add(e);
			}
		}
		return list;
	}

	synchronized Exchange exchange(TradeBook.Account a, String etfCode, String etfMarket, String etfHolder, String stockCode,
			String stockMarket, String stockHolder, String amountText) throws TradeBook.TradeException {
		EtfDesk.Etf etf = etfs.getEtf(etfCode);
		TradeBook.Security s = book.getSecurity(etfCode);
		if (etf == null || s == null || !s.exchangeType.equals(etfMarket)) {
			throw new TradeBook.TradeException(-61, "不是可换购的ETF：" + etfCode);
		}
		TradeBook.Security stock = book.getSecurity(stockCode);
		if (stock == null || !etf.basket.containsKey(stockCode) || !stock.exchangeType.equals(stockMarket)) {
			throw new TradeBook.TradeException(-69, stockCode + "不是" + etfCode + "的成份股");
		}
		if (etfHolder == null || !etfHolder.equals(a.getStockAccount(etfMarket)) || stockHolder == null
				|| !stockHolder.equals(a.getStockAccount(stockMarket))) {
			throw new TradeBook.TradeException(-70, "股东账号不正确");
		}
		long amount;
		try {
			amount = Long.parseLong(amountText.trim());
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-62, "换购数量不正确");
		}
		synchronized (book) {
			TradeBook.Holding h = a.holdings.get(stockCode);
			if (amount <= 0 || h == null || h.getEnableAmount() < amount) {
				throw new TradeBook.TradeException(-64, "成份股" + stockCode + "可用数量不足");
			}
			h.frozenAmount += amount;
			Exchange e = new Exchange(nextEntrustNo++, a, etfCode, stock, amount);
			exchanges.add(e);
			return e;
		}
	}

	synchronized Exchange cancel(TradeBook.Account a, String entrustNo, String amountText) throws TradeBook.TradeException {
		Exchange found = null;
		for (Exchange e : exchanges) {
			if (e.account == a && e.amount > 0 && String.valueOf(e.entrustNo).equals(entrustNo)) {
				found = e;
			}
		}
		if (found == null) {
			throw new TradeBook.TradeException(-67, "股份换购委托" + entrustNo + "不存在或已撤");
		}
		long amount;
		try {
			amount = Long.parseLong(amountText.trim());
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-62, "撤单数量不正确");
		}
		if (amount <= 0 || amount > found.amount) {
			throw new TradeBook.TradeException(-62, "撤单数量不正确");
		}
		synchronized (book) {
			a.holdings.get(found.stock.code).frozenAmount -= amount;
			found.amount -= amount;
			return found;
		}
	}
}
