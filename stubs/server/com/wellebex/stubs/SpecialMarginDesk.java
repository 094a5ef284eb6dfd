/*
 * Stand-in for the margin counter's special positions (专项头寸, module 112), which can't be had: cash
 * and shares the broker sets aside for one credit account. A special financing buy or short sell
 * (credit order 704 with credit_flag 1) draws on them and is then booked by the margin desk as any
 * credit order; the queries list the positions and the contracts opened from them.
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 专项融资融券：每个信用账户有专项头寸资金与专项头寸证券；专项融资买入占用头寸资金，专项融券卖出占用头寸证券，
 * 委托本身交给融资融券柜台的 704 处理。740 头寸资金、741 头寸证券、715 专项合约
 */
public final class SpecialMarginDesk {

	/** 一个信用账户的专项头寸 */
	public static final class Position {
		public final BigDecimal cash;
		BigDecimal cashUsed = BigDecimal.ZERO;
		final Map<String, Long> shares = new LinkedHashMap<String, Long>();
		final Map<String, Long> sharesUsed = new LinkedHashMap<String, Long>();
		final List<Contract> contracts = new ArrayList<Contract>();

		Position(BigDecimal cash) {
			this.cash = cash;
		}

		public BigDecimal getCashEnable() {
			return cash.subtract(cashUsed);
		}

		public long getSharesEnable(String code) {
			Long all = shares.get(code);
			Long used = sharesUsed.get(code);
			return (all == null ? 0 : all) - (used == null ? 0 : used);
		}

		public List<Contract> getContracts() {
			return new ArrayList<Contract>(contracts);
		}
	}

	/** 从专项头寸开出的合约：业务类别 6 融资、7 融券 */
	public static final class Contract {
		public final int entrustNo;
		public final String businessType;
		public final TradeBook.Security security;
		public final long amount;
		public final BigDecimal balance;

		Contract(int entrustNo, String businessType, TradeBook.Security security, long amount, BigDecimal balance) {
			this.entrustNo = entrustNo;
			this.businessType = businessType;
			this.security = security;
			this.amount = amount;
			this.balance = balance;
		}
	}

	private final TradeBook book;
	private final MarginDesk margin;
	private final Map<String, Position> positions = new LinkedHashMap<String, Position>();

	private SpecialMarginDesk(GatewayServer gateway) {
		this.book = gateway.getBook();
		this.margin = gateway.getMargin();
		Position p = new Position(new BigDecimal("100000.00"));
		p.shares.put("600000", 2000L);
		positions.put("10000001", p);
	}

	public Position getPosition(String fundAccount) {
		synchronized (book) {
			return positions.get(fundAccount);
		}
	}

	/** 在网关上登记专项头寸的功能号，并在融资融券柜台的 704 前检查专项头寸 */
	public static SpecialMarginDesk install(GatewayServer gateway) {
		final SpecialMarginDesk desk = new SpecialMarginDesk(gateway);
		final GatewayServer.Function entrust = gateway.function(112, 704);
		gateway.register(112, 704, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (!"1".equals(r.param("credit_flag"))) {
					return entrust.handle(r);
				}
				return desk.entrust(r, entrust);
			}
		});
		// 740 专项头寸资金
		gateway.register(112, 740, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Position p = desk.position(r);
				GatewayServer.Table t = new GatewayServer.Table().column("money_type").column("cash_quota", "头寸金额")
						.column("used_balance", "已用金额").column("enable_balance", "可用金额");
				t.row("0", money(p.cash), money(p.cashUsed), money(p.getCashEnable()));
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 741 专项头寸证券
		gateway.register(112, 741, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Position p = desk.position(r);
				TradeBook.Account a = desk.margin.session(r).account;
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("quota_amount", "头寸数量").column("used_amount", "已用数量").column("enable_amount", "可用数量")
						.column("exchange_type").column("stock_account").column("position_str");
				for (Map.Entry<String, Long> e : p.shares.entrySet()) {
					TradeBook.Security s = desk.book.getSecurity(e.getKey());
					t.row(s.code, s.name, String.valueOf(e.getValue()), String.valueOf(e.getValue() - p.getSharesEnable(s.code)),
							String.valueOf(p.getSharesEnable(s.code)), s.exchangeType, a.getStockAccount(s.exchangeType), s.code);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 715 专项融资买入页下的专项合约列表
		gateway.register(112, 715, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Position p = desk.position(r);
				TradeBook.Account a = desk.margin.session(r).account;
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no", "委托编号").column("business_name", "业务")
						.column("stock_code", "证券代码").column("stock_name", "证券名称").column("business_amount", "数量")
						.column("compact_balance", "金额").column("exchange_type").column("stock_account").column("cashcompact_id");
				for (Contract k : p.contracts) {
					t.row(String.valueOf(k.entrustNo), "6".equals(k.businessType) ? "专项融资" : "专项融券", k.security.code, k.security.name,
							String.valueOf(k.amount), money(k.balance), k.security.exchangeType, a.getStockAccount(k.security.exchangeType),
							String.valueOf(k.entrustNo));
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		return desk;
	}

	/** 专项委托：先查头寸，再由融资融券柜台下单，成功后占用头寸并记合约 */
	GatewayServer.Reply entrust(GatewayServer.Request r, GatewayServer.Function entrust) throws TradeBook.TradeException {
		Position p = position(r);
		MarginDesk.Credit c = margin.session(r);
		String code = r.param("stock_code");
		TradeBook.Security s = code == null ? null : book.getSecurity(code);
		if (s == null) {
			throw new TradeBook.TradeException(-51, "证券代码" + code + "不存在");
		}
		BigDecimal amount = parse(r.param("entrust_amount"));
		BigDecimal price = parse(r.param("entrust_price"));
		if (amount == null || amount.signum() <= 0) {
			throw new TradeBook.TradeException(-53, "委托数量错误");
		}
		if ("7".equals(r.param("business_type"))) {
			if (amount.longValue() > p.getSharesEnable(code)) {
				throw new TradeBook.TradeException(-81, "专项头寸证券不足，可用" + p.getSharesEnable(code) + "股");
			}
			GatewayServer.Reply reply = entrust.handle(r);
			List<MarginDesk.ShortContract> shorts = c.getShorts();
			MarginDesk.ShortContract k = shorts.get(shorts.size() - 1);
			Long used = p.sharesUsed.get(code);
			p.sharesUsed.put(code, (used == null ? 0 : used) + k.getAmount());
			p.contracts.add(new Contract(k.entrustNo, "7", s, k.getAmount(), s.getLastPrice().multiply(BigDecimal.valueOf(k.getAmount()))));
			return reply;
		}
		if (price == null || price.signum() <= 0) {
			throw new TradeBook.TradeException(-53, "委托价格错误");
		}
		BigDecimal need = price.multiply(amount).setScale(2, RoundingMode.HALF_UP);
		if (need.compareTo(p.getCashEnable()) > 0) {
			throw new TradeBook.TradeException(-80, "专项头寸资金不足，可用" + money(p.getCashEnable()));
		}
		GatewayServer.Reply reply = entrust.handle(r);
		List<MarginDesk.Contract> list = c.getContracts();
		MarginDesk.Contract k = list.get(list.size() - 1);
		p.cashUsed = p.cashUsed.add(need);
		p.contracts.add(new Contract(k.entrustNo, "6", s, amount.longValue(), need));
		return reply;
	}

	private Position position(GatewayServer.Request r) throws TradeBook.TradeException {
		MarginDesk.Credit c = margin.session(r);
		Position p = positions.get(c.account.fundAccount);
		if (p == null) {
			throw new TradeBook.TradeException(-79, "资金账号" + c.account.fundAccount + "没有专项头寸");
		}
		return p;
	}

	private static BigDecimal parse(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
