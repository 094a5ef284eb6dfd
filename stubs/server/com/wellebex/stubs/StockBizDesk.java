/*
 * Stand-in for the stock counter's business entrusts that go out as ordinary entrusts (function
 * 302, or 7764 from the pages that send EntrustOrderRequest) but are no share trades: the
 * designated trading of a Shanghai shareholder account (code 799999, 登记指定), the exercise of a
 * call warrant (entrust_prop P), the conversion of a convertible bond into shares (entrust_prop 7)
 * and its put back to the issuer (entrust_prop 8). It keeps a warrant and a convertible bond on
 * 600000 in the book, answers their enable amounts (300) and passes every other entrust and
 * enable-amount query on to the gateway's own. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashSet;
import java.util.Set;

/** 股票柜台的业务委托：指定交易（799999）、权证行权（P）、转债转股（7）与回售（8） */
public final class StockBizDesk {
	/** 权证：1份按行权价认购1股 600000 */
	public static final String WARRANT = "580001";
	public static final BigDecimal STRIKE = new BigDecimal("8.00");
	/** 可转债：每张面值100元，按转股价转成 600000，不足1股的部分退现金；回售按回售价 */
	public static final String BOND = "110001";
	public static final BigDecimal CONVERT_PRICE = new BigDecimal("8.00");
	public static final BigDecimal PUT_PRICE = new BigDecimal("100.30");
	static final BigDecimal FACE = new BigDecimal("100");
	static final String UNDERLYING = "600000";

	private final TradeBook book;
	/** 已办理指定交易的上海股东账户 */
	private final Set<String> designated = new LinkedHashSet<String>();
	private int nextNo = 700001;

	private StockBizDesk(TradeBook book) {
		this.book = book;
	}

	static StockBizDesk install(final GatewayServer gateway) {
		final TradeBook book = gateway.getBook();
		final StockBizDesk desk = new StockBizDesk(book);
		book.addSecurity(new TradeBook.Security(WARRANT, "浦发认购权证", "1", 0x1103, 3, "2.600", "2.650"));
		book.addSecurity(new TradeBook.Security(BOND, "浦发转债", "1", 0x1103, 3, "128.000", "129.500"));
		TradeBook.Account a = book.getAccount("10000001");
		a.holdings.put(WARRANT, new TradeBook.Holding(book.getSecurity(WARRANT), 1000, new BigDecimal("2.000")));
		a.holdings.put(BOND, new TradeBook.Holding(book.getSecurity(BOND), 50, new BigDecimal("100.000")));
		for (final int function : new int[] {302, 7764}) {
			final GatewayServer.Function entrust = gateway.function(103, function);
			gateway.register(103, function, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					String code = r.param("stock_code");
					String prop = r.param("entrust_prop");
					if (!"799999".equals(code) && !desk.converts(code, prop)) {
						return entrust.handle(r);
					}
					TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
					int no = "799999".equals(code) ? desk.designate(a, r.param("exchange_type"), r.param("stock_account"))
							: desk.convert(a, code, prop, r.param("entrust_amount"));
					GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code");
					t.row(String.valueOf(no), code);
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
		}
		// 300 可委托数量：行权为持有权证与可用资金按行权价可认购数的较小者，转股、回售为持有的转债张数
		final GatewayServer.Function enable = gateway.function(103, 300) != null ? gateway.function(103, 300)
				: gateway.function(null, 300);
		gateway.register(103, 300, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				String code = r.param("stock_code");
				if (!desk.converts(code, r.param("entrust_prop"))) {
					return enable.handle(r);
				}
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("enable_amount").column("stock_code");
				t.row(String.valueOf(desk.enableAmount(a, code, r.param("entrust_prop"))), code);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		return desk;
	}

	/** 行权只对权证，转股、回售只对转债 */
	boolean converts(String code, String prop) {
		return WARRANT.equals(code) && "P".equals(prop) || BOND.equals(code) && ("7".equals(prop) || "8".equals(prop));
	}

	/** 指定交易：只限上海市场、本客户的股东账户，每个账户一次 */
	synchronized int designate(TradeBook.Account a, String exchangeType, String stockAccount) throws TradeBook.TradeException {
		if (!"1".equals(exchangeType) || stockAccount == null || !stockAccount.equals(a.getStockAccount("1"))) {
			throw new TradeBook.TradeException(-311, "指定交易只能用本人的上海股东账户办理");
		}
		if (!designated.add(stockAccount)) {
			throw new TradeBook.TradeException(-312, "股东账户" + stockAccount + "已办理指定交易");
		}
		return nextNo++;
	}

	long enableAmount(TradeBook.Account a, String code, String prop) {
		synchronized (book) {
			TradeBook.Holding h = a.holdings.get(code);
			long held = h == null ? 0 : h.getEnableAmount();
			if ("P".equals(prop)) {
				return Math.min(held, a.getEnableBalance().divide(STRIKE, 0, RoundingMode.DOWN).longValue());
			}
			return held;
		}
	}

	/** 行权、转股或回售 amount 份（张），按持有与资金检查后即时交收 */
	int convert(TradeBook.Account a, String code, String prop, String amountText) throws TradeBook.TradeException {
		long amount;
		try {
			amount = new BigDecimal(amountText.trim()).longValueExact();
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-53, "委托数量错误");
		}
		synchronized (book) {
			TradeBook.Holding h = a.holdings.get(code);
			if (amount <= 0 || h == null || h.getEnableAmount() < amount) {
				throw new TradeBook.TradeException(-57, "可用数量不足");
			}
			BigDecimal n = BigDecimal.valueOf(amount);
			long shares = 0;
			BigDecimal cash;
			if ("P".equals(prop)) {
				cash = STRIKE.multiply(n).negate();
				if (a.getEnableBalance().add(cash).signum() < 0) {
					throw new TradeBook.TradeException(-56, "可用资金不足，行权需 " + cash.negate().toPlainString() + " 元");
				}
				shares = amount;
			} else if ("7".equals(prop)) {
				shares = FACE.multiply(n).divide(CONVERT_PRICE, 0, RoundingMode.DOWN).longValue();
				cash = FACE.multiply(n).subtract(CONVERT_PRICE.multiply(BigDecimal.valueOf(shares)));
			} else {
				cash = PUT_PRICE.multiply(n);
			}
			h.currentAmount -= amount;
			if (h.currentAmount == 0) {
				a.holdings.remove(code);
			}
			a.currentBalance = a.currentBalance.add(cash).setScale(2, RoundingMode.HALF_UP);
			if (shares > 0) {
				BigDecimal cost = "P".equals(prop) ? STRIKE : CONVERT_PRICE;
				TradeBook.Holding u = a.holdings.get(UNDERLYING);
				if (u == null) {
					u = new TradeBook.Holding(book.getSecurity(UNDERLYING), 0, BigDecimal.ZERO);
					a.holdings.put(UNDERLYING, u);
				}
				BigDecimal total = u.costPrice.multiply(BigDecimal.valueOf(u.currentAmount)).add(cost.multiply(BigDecimal.valueOf(shares)));
				u.currentAmount += shares;
				u.costPrice = total.divide(BigDecimal.valueOf(u.currentAmount), 3, RoundingMode.HALF_UP);
			}
		}
		synchronized (this) {
			return nextNo++;
		}
	}

	public synchronized boolean isDesignated(String stockAccount) {
		return designated.contains(stockAccount);
	}
}
