/*
 * Stand-in for the gateway's stock-option counter (module 18), which can't be had: a few 50ETF
 * option contracts (code, name, strike, expiry, premium), the contract list 9100, the contract
 * quote 395, enable amounts 9110, orders and exercise 9111, today's orders 9113 and deals 9114,
 * cancels 9112, cash 9122 and the contract holdings 9123 and covered locking 9130/9131 against each TradeBook account's cash and ETF shares, with
 * long, short and covered positions and locked shares kept here; each locking is a non-trade order that 28730 lists and 28732
 * cancels, which undoes it while the shares it moved are still free. Test code only; the app does not
 * carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟个股期权柜台（模块18）：合约9100、合约行情395、可委托数量9110、期权委托与行权9111、
 * 当日委托9113、当日成交9114、撤单9112（价格未到最新价的委托挂单，可撤）、可用资金9122、合约持仓9123、备兑划转9130/9131（非交易委托，28730查询、28732撤单）；买入开仓付权利金，卖出开仓冻结保证金
 * （备兑开仓用已锁定的标的），平仓须有对应持仓，行权用权利仓
 */
public final class OptionDesk {

	/** 合约乘数 */
	public static final long MULTIPLIER = 10000;
	/** 卖出开仓保证金：权利金加标的市值的12% */
	static final BigDecimal MARGIN_RATE = new BigDecimal("0.12");

	/** 期权合约 */
	public static final class Contract {
		public final String code;
		public final String name;
		public final String underlying;
		/** C 认购，P 认沽 */
		public final String kind;
		public final BigDecimal strike;
		/** 到期日 yyyyMMdd */
		public final String expireMonth;
		BigDecimal lastPrice;

		Contract(String code, String name, String underlying, String kind, String strike, String expireMonth, String lastPrice) {
			this.code = code;
			this.name = name;
			this.underlying = underlying;
			this.kind = kind;
			this.strike = new BigDecimal(strike);
			this.expireMonth = expireMonth;
			this.lastPrice = new BigDecimal(lastPrice);
		}

		public BigDecimal getLastPrice() {
			return lastPrice;
		}
	}

	/** 一个账户在一个合约上的持仓 */
	public static final class Position {
		public final Contract contract;
		long longAmount;
		long shortAmount;
		long coveredAmount;
		/** 义务仓占用的保证金 */
		BigDecimal margin = BigDecimal.ZERO;

		Position(Contract contract) {
			this.contract = contract;
		}

		public long getLongAmount() {
			return longAmount;
		}

		public long getShortAmount() {
			return shortAmount;
		}

		public long getCoveredAmount() {
			return coveredAmount;
		}

		public BigDecimal getMargin() {
			return margin;
		}
	}

	/** 期权委托 */
	public static final class Order {
		public final int entrustNo;
		public final Contract contract;
		public final String bs;
		public final String oc;
		public final boolean covered;
		public final BigDecimal price;
		public final long amount;
		/** 委托状态：TradeBook.STATUS_REPORTED 挂单，STATUS_FILLED 成交，STATUS_CANCELLED 已撤 */
		String status = TradeBook.STATUS_FILLED;
		/** 挂单冻结的资金（买入的权利金或卖出开仓的保证金） */
		BigDecimal frozen = BigDecimal.ZERO;

		Order(int entrustNo, Contract contract, String bs, String oc, boolean covered, BigDecimal price, long amount) {
			this.entrustNo = entrustNo;
			this.contract = contract;
			this.bs = bs;
			this.oc = oc;
			this.covered = covered;
			this.price = price;
			this.amount = amount;
		}

		public String getStatus() {
			return status;
		}
	}

	/** 非交易委托（备兑锁定、解锁） */
	public static final class LockOrder {
		public final int entrustNo;
		public final String stockCode;
		public final String bs;
		public final long amount;
		String status = TradeBook.STATUS_REPORTED;

		LockOrder(int entrustNo, String stockCode, String bs, long amount) {
			this.entrustNo = entrustNo;
			this.stockCode = stockCode;
			this.bs = bs;
			this.amount = amount;
		}

		public String getStatus() {
			return status;
		}
	}

	private final TradeBook book;
	private final Map<String, List<LockOrder>> lockOrders = new LinkedHashMap<String, List<LockOrder>>();
	private final Map<String, Contract> contracts = new LinkedHashMap<String, Contract>();
	private final Map<String, Map<String, Position>> positions = new LinkedHashMap<String, Map<String, Position>>();
	private final Map<String, List<Order>> orders = new LinkedHashMap<String, List<Order>>();
	/** 账户 → 标的代码 → 已锁定的备兑股份 */
	private final Map<String, Map<String, Long>> locked = new LinkedHashMap<String, Map<String, Long>>();
	private int nextEntrustNo = 9001;

	private OptionDesk(TradeBook book) {
		this.book = book;
		add(new Contract("10000001", "50ETF购12月2700", "510050", "C", "2.700", "20271222", "0.0850"));
		add(new Contract("10000002", "50ETF沽12月2700", "510050", "P", "2.700", "20271222", "0.0300"));
		add(new Contract("10000003", "50ETF购12月2800", "510050", "C", "2.800", "20271222", "0.0400"));
		// 账户10000001已有5张认购2800的权利仓
		position("10000001", "10000003").longAmount = 5;
	}

	private void add(Contract c) {
		contracts.put(c.code, c);
	}

	public Contract getContract(String code) {
		return contracts.get(code);
	}

	/** 账户在合约上的持仓，没有时为空仓 */
	public Position position(String fundAccount, String contractCode) {
		Map<String, Position> mine = positions.get(fundAccount);
		if (mine == null) {
			mine = new LinkedHashMap<String, Position>();
			positions.put(fundAccount, mine);
		}
		Position p = mine.get(contractCode);
		if (p == null) {
			p = new Position(contracts.get(contractCode));
			mine.put(contractCode, p);
		}
		return p;
	}

	public List<Order> getOrders(String fundAccount) {
		List<Order> mine = orders.get(fundAccount);
		return mine == null ? new ArrayList<Order>() : new ArrayList<Order>(mine);
	}

	/** 账户已锁定的备兑股份 */
	public long lockedShares(String fundAccount, String underlying) {
		Map<String, Long> mine = locked.get(fundAccount);
		Long n = mine == null ? null : mine.get(underlying);
		return n == null ? 0 : n.longValue();
	}

	/** 已锁定而未被备兑仓占用的股份 */
	long freeLockedShares(String fundAccount, String underlying) {
		long used = 0;
		Map<String, Position> mine = positions.get(fundAccount);
		for (Position p : mine == null ? new ArrayList<Position>() : mine.values()) {
			if (p.contract.underlying.equals(underlying)) {
				used += p.coveredAmount * MULTIPLIER;
			}
		}
		return lockedShares(fundAccount, underlying) - used;
	}

	/** 备兑划转：bs 1 锁定可用股份，2 解锁未占用的锁定股份；记为一笔非交易委托 */
	public LockOrder lock(TradeBook.Account a, String code, String bs, String amountText) throws TradeBook.TradeException {
		long amount;
		try {
			amount = new BigDecimal(amountText.trim()).longValueExact();
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-72, "划转数量错误");
		}
		TradeBook.Holding h = a.holdings.get(code);
		if (amount <= 0 || h == null) {
			throw new TradeBook.TradeException(-76, "没有可划转的标的" + code);
		}
		boolean lock = TradeBook.BUY.equals(bs);
		if (lock ? h.getEnableAmount() < amount : freeLockedShares(a.fundAccount, code) < amount) {
			throw new TradeBook.TradeException(-76, lock ? "标的可用数量不足" : "可解锁数量不足");
		}
		Map<String, Long> mine = locked.get(a.fundAccount);
		if (mine == null) {
			mine = new LinkedHashMap<String, Long>();
			locked.put(a.fundAccount, mine);
		}
		long delta = lock ? amount : -amount;
		mine.put(code, lockedShares(a.fundAccount, code) + delta);
		h.frozenAmount += delta;
		LockOrder o = new LockOrder(nextEntrustNo++, code, bs, amount);
		List<LockOrder> list = lockOrders.get(a.fundAccount);
		if (list == null) {
			list = new ArrayList<LockOrder>();
			lockOrders.put(a.fundAccount, list);
		}
		list.add(o);
		return o;
	}

	public List<LockOrder> getLockOrders(String fundAccount) {
		List<LockOrder> mine = lockOrders.get(fundAccount);
		return mine == null ? new ArrayList<LockOrder>() : new ArrayList<LockOrder>(mine);
	}

	/** 非交易撤单：撤销一笔未撤的划转，锁定的须仍未被备兑仓占用，解锁的须仍可用 */
	LockOrder cancelLock(TradeBook.Account a, String entrustNo) throws TradeBook.TradeException {
		for (LockOrder o : getLockOrders(a.fundAccount)) {
			if (String.valueOf(o.entrustNo).equals(entrustNo)) {
				if (!TradeBook.STATUS_REPORTED.equals(o.status)) {
					throw new TradeBook.TradeException(-80, "委托" + entrustNo + "已撤，不能撤单");
				}
				boolean lock = TradeBook.BUY.equals(o.bs);
				TradeBook.Holding h = a.holdings.get(o.stockCode);
				if (lock ? freeLockedShares(a.fundAccount, o.stockCode) < o.amount : h.getEnableAmount() < o.amount) {
					throw new TradeBook.TradeException(-81, lock ? "锁定的标的已被备兑仓占用，不能撤单" : "解锁的标的已被使用，不能撤单");
				}
				long delta = lock ? -o.amount : o.amount;
				locked.get(a.fundAccount).put(o.stockCode, lockedShares(a.fundAccount, o.stockCode) + delta);
				h.frozenAmount += delta;
				o.status = TradeBook.STATUS_CANCELLED;
				return o;
			}
		}
		throw new TradeBook.TradeException(-80, "委托" + entrustNo + "不存在");
	}

	/** 卖出开仓每张保证金 */
	BigDecimal marginPerContract(Contract c) {
		BigDecimal underlying = book.getSecurity(c.underlying).getLastPrice();
		// Short margin per contract is the contract's last price plus 12% of the underlying's last
		// price, times the multiplier. The exchange's formula for short options instead starts
		// from the settlement price and subtracts the out-of-the-money amount, down to a lower
		// floor rate.
		return c.lastPrice.add(underlying.multiply(MARGIN_RATE)).multiply(BigDecimal.valueOf(MULTIPLIER)).setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * 期权委托：以最新价成交（买价不低于、卖价不高于最新价），否则拒绝；开仓查资金或标的，平仓查持仓
	 */
	public Order entrust(TradeBook.Account a, String code, String bs, String oc, boolean covered, String priceText, String amountText)
			throws TradeBook.TradeException {
		Contract c = contracts.get(code);
		if (c == null) {
			throw new TradeBook.TradeException(-71, "合约" + code + "不存在");
		}
		BigDecimal price;
		long amount;
		try {
			price = new BigDecimal(priceText.trim()).setScale(4, RoundingMode.HALF_UP);
			amount = new BigDecimal(amountText.trim()).longValueExact();
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-72, "委托价格或数量错误");
		}
		if (amount <= 0) {
			throw new TradeBook.TradeException(-72, "委托数量必须大于0");
		}
		boolean buy = TradeBook.BUY.equals(bs);
		if ("X".equals(oc)) {
			return exercise(a, c, amount);
		}
		if (!buy && !TradeBook.SELL.equals(bs) || !"O".equals(oc) && !"C".equals(oc)) {
			throw new TradeBook.TradeException(-73, "买卖方向或开平仓标志错误");
		}
		Position p = position(a.fundAccount, code);
		long pending = pending(a.fundAccount, code, bs, oc, covered);
		// An order that reaches the last price fills at once and in full at the contract's last
		// price, whatever price it was entered at. On the exchange, an order is matched against
		// the standing order book instead, at the resting orders' prices and possibly only in
		// part.
		if (buy ? price.compareTo(c.lastPrice) < 0 : price.compareTo(c.lastPrice) > 0) {
			// 价格未到最新价：挂单，平仓与备兑开仓占住持仓或锁定的标的，买入冻结按委托价计的权利金，卖出开仓冻结保证金
			if ("C".equals(oc) && (buy ? (covered ? p.coveredAmount : p.shortAmount) : p.longAmount) - pending < amount) {
				throw new TradeBook.TradeException(-78, "可平仓数量不足");
			}
			if (!buy && covered && (!"C".equals(c.kind) || freeLockedShares(a.fundAccount, c.underlying) < (pending + amount) * MULTIPLIER)) {
				throw new TradeBook.TradeException(-76, "备兑开仓须为认购合约且已锁定的标的足够");
			}
			BigDecimal frozen = buy ? price.multiply(BigDecimal.valueOf(amount * MULTIPLIER)).setScale(2, RoundingMode.HALF_UP)
					: "O".equals(oc) && !covered ? marginPerContract(c).multiply(BigDecimal.valueOf(amount)) : BigDecimal.ZERO;
			if (frozen.compareTo(a.getEnableBalance()) > 0) {
				throw new TradeBook.TradeException(-75, "可用资金不足，需冻结" + frozen.toPlainString());
			}
			a.frozenBalance = a.frozenBalance.add(frozen);
			Order o = new Order(nextEntrustNo++, c, bs, oc, covered, price, amount);
			o.status = TradeBook.STATUS_REPORTED;
			o.frozen = frozen;
			record(a, o);
			return o;
		}
		BigDecimal premium = c.lastPrice.multiply(BigDecimal.valueOf(amount * MULTIPLIER)).setScale(2, RoundingMode.HALF_UP);
		if (buy && "O".equals(oc)) {
			if (premium.compareTo(a.getEnableBalance()) > 0) {
				throw new TradeBook.TradeException(-75, "可用资金不足，需权利金" + premium.toPlainString());
			}
			a.currentBalance = a.currentBalance.subtract(premium);
			p.longAmount += amount;
		} else if (!buy && "O".equals(oc)) {
			if (covered) {
				if (!"C".equals(c.kind) || freeLockedShares(a.fundAccount, c.underlying) < (pending + amount) * MULTIPLIER) {
					throw new TradeBook.TradeException(-76, "备兑开仓须为认购合约且已锁定的标的足够");
				}
				p.coveredAmount += amount;
			} else {
				BigDecimal margin = marginPerContract(c).multiply(BigDecimal.valueOf(amount));
				if (margin.compareTo(a.getEnableBalance().add(premium)) > 0) {
					throw new TradeBook.TradeException(-77, "保证金不足，需保证金" + margin.toPlainString());
				}
				a.frozenBalance = a.frozenBalance.add(margin);
				p.margin = p.margin.add(margin);
				p.shortAmount += amount;
			}
			a.currentBalance = a.currentBalance.add(premium);
		} else if (buy) {
			long open = covered ? p.coveredAmount : p.shortAmount;
			if (open - pending < amount) {
				throw new TradeBook.TradeException(-78, "可平仓数量不足");
			}
			if (premium.compareTo(a.getEnableBalance()) > 0) {
				throw new TradeBook.TradeException(-75, "可用资金不足");
			}
			a.currentBalance = a.currentBalance.subtract(premium);
			if (covered) {
				p.coveredAmount -= amount;
			} else {
				BigDecimal released = p.margin.multiply(BigDecimal.valueOf(amount)).divide(BigDecimal.valueOf(p.shortAmount), 2, RoundingMode.HALF_UP);
				a.frozenBalance = a.frozenBalance.subtract(released);
				p.margin = p.margin.subtract(released);
				p.shortAmount -= amount;
			}
		} else {
			if (p.longAmount - pending < amount) {
				throw new TradeBook.TradeException(-78, "可平仓数量不足");
			}
			a.currentBalance = a.currentBalance.add(premium);
			p.longAmount -= amount;
		}
		Order o = new Order(nextEntrustNo++, c, bs, oc, covered, c.lastPrice, amount);
		record(a, o);
		return o;
	}

	/**
	 * 行权：以权利仓行权，认购付行权价款得标的，认沽交标的得行权价款
	 */
	private Order exercise(TradeBook.Account a, Contract c, long amount) throws TradeBook.TradeException {
		Position p = position(a.fundAccount, c.code);
		// Exercise is accepted on any day and moves cash and shares at once. The exchange's
		// European-style stock options, by contrast, can only be exercised on the exercise date
		// and are settled on the following trading day.
		if (p.longAmount - pending(a.fundAccount, c.code, TradeBook.SELL, "C", false) < amount) {
			throw new TradeBook.TradeException(-79, "可行权数量不足");
		}
		long shares = amount * MULTIPLIER;
		BigDecimal money = c.strike.multiply(BigDecimal.valueOf(shares)).setScale(2, RoundingMode.HALF_UP);
		TradeBook.Holding h = a.holdings.get(c.underlying);
		if ("C".equals(c.kind)) {
			if (money.compareTo(a.getEnableBalance()) > 0) {
				throw new TradeBook.TradeException(-75, "可用资金不足，需行权价款" + money.toPlainString());
			}
			if (h == null) {
				h = new TradeBook.Holding(book.getSecurity(c.underlying), 0, BigDecimal.ZERO);
				a.holdings.put(c.underlying, h);
			}
			h.costPrice = h.costPrice.multiply(BigDecimal.valueOf(h.currentAmount)).add(money)
					.divide(BigDecimal.valueOf(h.currentAmount + shares), 3, RoundingMode.HALF_UP);
			h.currentAmount += shares;
			a.currentBalance = a.currentBalance.subtract(money);
		} else {
			if (h == null || h.getEnableAmount() < shares) {
				throw new TradeBook.TradeException(-76, "标的可用数量不足");
			}
			h.currentAmount -= shares;
			a.currentBalance = a.currentBalance.add(money);
		}
		p.longAmount -= amount;
		Order o = new Order(nextEntrustNo++, c, TradeBook.BUY, "X", false, BigDecimal.ZERO, amount);
		record(a, o);
		return o;
	}

	private void record(TradeBook.Account a, Order o) {
		List<Order> mine = orders.get(a.fundAccount);
		if (mine == null) {
			mine = new ArrayList<Order>();
			orders.put(a.fundAccount, mine);
		}
		mine.add(o);
	}

	/** 同一合约上同方向、同开平、同备兑标志的挂单张数 */
	private long pending(String fundAccount, String code, String bs, String oc, boolean covered) {
		long n = 0;
		for (Order o : getOrders(fundAccount)) {
			if (TradeBook.STATUS_REPORTED.equals(o.status) && o.contract.code.equals(code) && o.bs.equals(bs) && o.oc.equals(oc)
					&& o.covered == covered) {
				n += o.amount;
			}
		}
		return n;
	}

	/** 撤单：只有挂单可撤，撤后解冻资金 */
	Order cancel(TradeBook.Account a, String entrustNo) throws TradeBook.TradeException {
		for (Order o : getOrders(a.fundAccount)) {
			if (String.valueOf(o.entrustNo).equals(entrustNo)) {
				if (!TradeBook.STATUS_REPORTED.equals(o.status)) {
					throw new TradeBook.TradeException(-80, "委托" + entrustNo + "已成交或已撤，不能撤单");
				}
				a.frozenBalance = a.frozenBalance.subtract(o.frozen);
				o.status = TradeBook.STATUS_CANCELLED;
				return o;
			}
		}
		throw new TradeBook.TradeException(-80, "委托" + entrustNo + "不存在");
	}

	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}

	/** 在网关上登记模块18的功能号 */
	public static OptionDesk install(GatewayServer gateway) {
		final OptionDesk desk = new OptionDesk(gateway.getBook());
		// 9100 合约查询：option_code 为标的代码（列出其全部合约）或合约代码
		gateway.register(18, 9100, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				String code = r.param("option_code");
				GatewayServer.Table t = new GatewayServer.Table().column("option_code", "合约代码").column("option_name", "合约名称")
						.column("contract_code").column("contract_name").column("exchange_type").column("exercise_price", "行权价")
						.column("expire_month", "到期日").column("option_kind").column("type_code").column("stock_code", "标的代码");
				for (Contract c : desk.contracts.values()) {
					if (code == null || code.length() == 0 || code.equals(c.underlying) || code.equals(c.code)) {
						t.row(c.code, c.name, c.code, c.name, "1", c.strike.toPlainString(), c.expireMonth, c.kind, "1", c.underlying);
					}
				}
				// 不带代码的是代码查询页，要带标题的查询结果
				return GatewayServer.Reply.ok(t.toBytes(code == null || code.length() == 0));
			}
		});
		// 395 合约行情
		gateway.register(18, 395, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Contract c = desk.contracts.get(r.param("option_code"));
				if (c == null) {
					throw new TradeBook.TradeException(-71, "合约" + r.param("option_code") + "不存在");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("option_code").column("last_price").column("open_price")
						.column("close_price");
				t.row(c.code, c.lastPrice.toPlainString(), c.lastPrice.toPlainString(), c.lastPrice.toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9111 期权委托
		gateway.register(18, 9111, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				Order o = desk.entrust(a, r.param("option_code"), r.param("entrust_bs"), r.param("entrust_oc"),
						"1".equals(r.param("covered_flag")), r.param("entrust_price"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("option_code");
				t.row(String.valueOf(o.entrustNo), o.contract.code);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9113 当日委托（委托撤单页与当日委托页），9114 当日成交：每笔委托一行，撤单页按 cancel_flag 给出撤单按钮
		for (final int function : new int[] { 9113, 9114 }) {
			gateway.register(18, function, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					TradeBook.Account a = desk.session(r);
					GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "委托编号").column("option_name", "合约名称")
							.column("entrust_name", "委托类别").column("entrust_price", function == 9113 ? "委托价格" : "成交价格")
							.column("entrust_amount", function == 9113 ? "委托数量" : "成交数量").column("entrust_status", "状态")
							.column("option_code").column("exchange_type").column("report_seat").column("cancel_flag");
					for (Order o : desk.getOrders(a.fundAccount)) {
						boolean open = TradeBook.STATUS_REPORTED.equals(o.status);
						if (function == 9114 && !TradeBook.STATUS_FILLED.equals(o.status)) {
							continue;
						}
						String name = "X".equals(o.oc) ? "行权" : (TradeBook.BUY.equals(o.bs) ? "买入" : "卖出") + ("O".equals(o.oc) ? "开仓" : "平仓")
								+ (o.covered ? "(备兑)" : "");
						t.row(String.valueOf(o.entrustNo), o.contract.name, name, o.price.toPlainString(), String.valueOf(o.amount),
								open ? "已报" : TradeBook.STATUS_CANCELLED.equals(o.status) ? "已撤" : "已成", o.contract.code, "1", "", open ? "1" : "0");
					}
					return GatewayServer.Reply.ok(t.toBytes(true));
				}
			});
		}
		// 9112 期权撤单
		gateway.register(18, 9112, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Order o = desk.cancel(desk.session(r), r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no");
				t.row(String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9110 可委托数量：行权（entrust_oc X）为权利仓，平仓为对应持仓，开仓按可用资金或保证金
		gateway.register(18, 9110, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				Contract c = desk.contracts.get(r.param("option_code"));
				if (c == null) {
					throw new TradeBook.TradeException(-71, "合约" + r.param("option_code") + "不存在");
				}
				Position p = desk.position(a.fundAccount, c.code);
				String oc = r.param("entrust_oc");
				boolean buy = TradeBook.BUY.equals(r.param("entrust_bs"));
				long enable;
				if ("X".equals(oc)) {
					enable = p.longAmount;
				} else if ("C".equals(oc)) {
					enable = buy ? p.shortAmount : p.longAmount;
				} else {
					BigDecimal each = buy ? c.lastPrice.multiply(BigDecimal.valueOf(MULTIPLIER)) : desk.marginPerContract(c);
					enable = a.getEnableBalance().divide(each, 0, RoundingMode.DOWN).longValue();
				}
				GatewayServer.Table t = new GatewayServer.Table().column("enable_amount");
				t.row(String.valueOf(enable));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9122 期权可用资金
		gateway.register(18, 9122, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				// 行权页带 money_type 取一条记录，资金查询页不带，按币种列出带标题的结果
				String moneyType = r.param("money_type");
				GatewayServer.Table t = new GatewayServer.Table().column("money_type").column("current_balance", "资金余额")
						.column("enable_balance", "可用资金").column("frozen_balance", "冻结资金");
				t.row("0", a.getCurrentBalance().setScale(2, RoundingMode.HALF_UP).toPlainString(),
						a.getEnableBalance().setScale(2, RoundingMode.HALF_UP).toPlainString(),
						a.getFrozenBalance().setScale(2, RoundingMode.HALF_UP).toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(moneyType == null || moneyType.length() == 0));
			}
		});
		// 9130 可划转备兑数量（entrust_bs 1 锁定，2 解锁）
		gateway.register(18, 9130, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				String code = r.param("stock_code");
				if (code == null || code.length() == 0) {
					// 备兑持仓页不带代码：每个已锁定的标的一行
					GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
							.column("lock_amount", "锁定数量").column("enable_amount", "可解锁数量");
					Map<String, Long> mine = desk.locked.get(a.fundAccount);
					for (String underlying : mine == null ? new ArrayList<String>() : new ArrayList<String>(mine.keySet())) {
						t.row(underlying, desk.book.getSecurity(underlying).name, String.valueOf(desk.lockedShares(a.fundAccount, underlying)),
								String.valueOf(desk.freeLockedShares(a.fundAccount, underlying)));
					}
					return GatewayServer.Reply.ok(t.toBytes(true));
				}
				TradeBook.Holding h = a.holdings.get(code);
				long enable = TradeBook.BUY.equals(r.param("entrust_bs")) ? (h == null ? 0 : h.getEnableAmount())
						: desk.freeLockedShares(a.fundAccount, code);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("enable_amount");
				t.row(code, String.valueOf(enable));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9131 备兑划转
		gateway.register(18, 9131, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				LockOrder o = desk.lock(a, r.param("stock_code"), r.param("entrust_bs"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no");
				t.row(String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28730 非交易委托（action_in 1 只列可撤的）
		gateway.register(18, 28730, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				boolean cancellable = "1".equals(r.param("action_in"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "委托编号").column("stock_code", "证券代码")
						.column("stock_name", "证券名称").column("entrust_name", "业务名称").column("entrust_amount", "委托数量")
						.column("entrust_status", "状态").column("exchange_type").column("seat_no").column("report_seat");
				for (LockOrder o : desk.getLockOrders(a.fundAccount)) {
					boolean open = TradeBook.STATUS_REPORTED.equals(o.status);
					if (cancellable && !open) {
						continue;
					}
					t.row(String.valueOf(o.entrustNo), o.stockCode, desk.book.getSecurity(o.stockCode).name,
							TradeBook.BUY.equals(o.bs) ? "备兑锁定" : "备兑解锁", String.valueOf(o.amount), open ? "已报" : "已撤", "1", "", "");
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 28732 非交易撤单
		gateway.register(18, 28732, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				LockOrder o = desk.cancelLock(desk.session(r), r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no");
				t.row(String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 9123 合约持仓：每个合约的权利仓（opthold_type 0）、义务仓（1）、备兑仓（2）各一行
		gateway.register(18, 9123, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("option_code", "合约代码").column("option_name", "合约名称")
						.column("opthold_type_name", "持仓类别").column("current_amount", "持仓数量").column("last_price", "最新价")
						.column("market_value", "市值").column("opthold_type").column("exchange_type").column("stock_code");
				Map<String, Position> mine = desk.positions.get(a.fundAccount);
				for (Position p : mine == null ? new ArrayList<Position>() : mine.values()) {
					long[] amounts = { p.longAmount, p.shortAmount, p.coveredAmount };
					String[] names = { "权利仓", "义务仓", "备兑仓" };
					for (int type = 0; type < 3; type++) {
						if (amounts[type] > 0) {
							BigDecimal value = p.contract.lastPrice.multiply(BigDecimal.valueOf(amounts[type] * MULTIPLIER));
							t.row(p.contract.code, p.contract.name, names[type], String.valueOf(amounts[type]),
									p.contract.lastPrice.toPlainString(), value.setScale(2, RoundingMode.HALF_UP).toPlainString(),
									String.valueOf(type), "1", p.contract.underlying);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 217 代码查询：合约代码答合约（期权行情类别），其余照旧
		final GatewayServer.Function plainLookup = gateway.function(null, 217);
		gateway.register(null, 217, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Contract c = desk.contracts.get(r.param("code") != null ? r.param("code") : r.param("stock_code"));
				if (c == null) {
					return plainLookup.handle(r);
				}
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("stock_name").column("exchange_type")
						.column("stock_type").column("code_type").column("last_price");
				t.row(c.code, c.name, "1", "28930", "28930", c.lastPrice.toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		return desk;
	}
}
