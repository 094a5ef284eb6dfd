/*
 * Stand-in for the gateway's ETF counter, which can't be had: each ETF's creation unit and its
 * component basket (shares per unit and a cash component), and each account's ETF orders.
 * A purchase (申购, 7709) freezes the basket's shares and the cash component of the units asked
 * for. Shares and cash come from the TradeBook account. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟 ETF 柜台：申购7709按最小申赎单位冻结成份股与现金替代
 */
public final class EtfDesk {

	/** ETF 与它的一篮子成份股 */
	public static final class Etf {
		public final String code;
		/** 最小申赎单位（份） */
		public final long unit;
		/** 每单位的成份股数量，按代码 */
		public final Map<String, Long> basket = new LinkedHashMap<String, Long>();
		/** 每单位的现金替代 */
		public final BigDecimal cash;

		Etf(String code, long unit, String cash) {
			this.code = code;
			this.unit = unit;
			this.cash = new BigDecimal(cash).setScale(2);
		}
	}

	/** ETF 申购委托：冻结的成份股与现金 */
	public static final class EtfOrder {
		public final int entrustNo;
		public final TradeBook.Account account;
		public final Etf etf;
		public final long amount;
		public final Map<String, Long> frozenShares = new LinkedHashMap<String, Long>();
		public final BigDecimal frozenCash;

		EtfOrder(int entrustNo, TradeBook.Account account, Etf etf, long amount, BigDecimal frozenCash) {
			this.entrustNo = entrustNo;
			this.account = account;
			this.etf = etf;
			this.amount = amount;
			this.frozenCash = frozenCash;
		}
	}

	private final TradeBook book;
	private final Map<String, Etf> etfs = new LinkedHashMap<String, Etf>();
	private final List<EtfOrder> orders = new ArrayList<EtfOrder>();
	private int nextEntrustNo = 8001;

	EtfDesk(TradeBook book) {
		this.book = book;
		Etf etf = new Etf("510050", 1000, "150.00");
		etf.basket.put("600000", 200L);
		etfs.put(etf.code, etf);
	}

	/** 登记到网关，返回本柜台 */
	static EtfDesk install(GatewayServer gateway) {
		final EtfDesk desk = new EtfDesk(gateway.getBook());
		// 7709 ETF申购：stock_code、entrust_amount（份，须为最小申赎单位的整数倍）
		gateway.register(103, 7709, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				EtfOrder o = desk.purchase(a, r.param("stock_code"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		return desk;
	}

	public synchronized Etf getEtf(String code) {
		return etfs.get(code);
	}

	public synchronized List<EtfOrder> getOrders(String fundAccount) {
		List<EtfOrder> list = new ArrayList<EtfOrder>();
		for (EtfOrder o : orders) {
			if (o.account.fundAccount.equals(fundAccount)) {
				list.add(o);
			}
		}
		return list;
	}

	synchronized EtfOrder purchase(TradeBook.Account a, String code, String amountText) throws TradeBook.TradeException {
		Etf etf = etfs.get(code);
		if (etf == null) {
			throw new TradeBook.TradeException(-61, "不是可申购的ETF：" + code);
		}
		long amount;
		try {
			amount = new BigDecimal(amountText).longValueExact();
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-62, "申购数量不正确");
		}
		if (amount <= 0 || amount % etf.unit != 0) {
			throw new TradeBook.TradeException(-63, "申购数量须为最小申赎单位" + etf.unit + "份的整数倍");
		}
		long units = amount / etf.unit;
		synchronized (book) {
			for (Map.Entry<String, Long> e : etf.basket.entrySet()) {
				TradeBook.Holding h = a.holdings.get(e.getKey());
				if (h == null || h.getEnableAmount() < e.getValue() * units) {
					throw new TradeBook.TradeException(-64, "成份股" + e.getKey() + "可用数量不足");
				}
			}
			BigDecimal cash = etf.cash.multiply(BigDecimal.valueOf(units));
			if (a.getEnableBalance().compareTo(cash) < 0) {
				throw new TradeBook.TradeException(-65, "现金替代可用资金不足");
			}
			EtfOrder o = new EtfOrder(nextEntrustNo++, a, etf, amount, cash);
			for (Map.Entry<String, Long> e : etf.basket.entrySet()) {
				a.holdings.get(e.getKey()).frozenAmount += e.getValue() * units;
				o.frozenShares.put(e.getKey(), e.getValue() * units);
			}
			a.frozenBalance = a.frozenBalance.add(cash);
			orders.add(o);
			return o;
		}
	}
}
