/*
 * Stand-in for the gateway's HK stock connect counter (module 103), which can't be had. It keeps the
 * reference exchange rates the exchange publishes for the day (HKD priced in CNY) and answers the
 * connect funds query (7767) from the TradeBook account: the CNY funds, and what they buy in HKD at
 * the buy reference rate. It lists the connect securities (HKD prices, lot sizes) and keeps each
 * account's HK holdings, which the HK holdings query (7766) reads; odd lots (less than a lot) are
 * sold whole by the odd-lot sell, and an odd-lot buy takes less than a lot. SH-HK connect orders carry exchange type G, SZ-HK connect orders S
 * (with the SZ shareholder account); each connect security belongs to one of them. Test code only; the app does not
 * carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 模拟港股通柜台：当日参考汇率（1港币折人民币），7767 港股通资金查询
 */
public final class HkConnectDesk {

	private final TradeBook book;
	/** 买入参考汇率（买港股时人民币折港币用） */
	private BigDecimal buyRate = new BigDecimal("0.9062");
	/** 卖出参考汇率 */
	private BigDecimal sellRate = new BigDecimal("0.8534");

	/** 港股通标的（港币价格、每手股数） */
	public static final class HkSecurity {
		public final String code;
		public final String name;
		public final BigDecimal lastPrice;
		public final int lotSize;
		/** 交易类别：G 沪港通（行情类别 0x2600），S 深港通（0x2700） */
		public final String exchangeType;

		HkSecurity(String code, String name, String lastPrice, int lotSize) {
			this(code, name, lastPrice, lotSize, "G");
		}

		HkSecurity(String code, String name, String lastPrice, int lotSize, String exchangeType) {
			this.code = code;
			this.name = name;
			this.lastPrice = new BigDecimal(lastPrice);
			this.lotSize = lotSize;
			this.exchangeType = exchangeType;
		}
	}

	/** 港股持仓：数量与港币成本价 */
	public static final class HkHolding {
		public final HkSecurity security;
		long amount;
		BigDecimal costPrice;

		HkHolding(HkSecurity security, long amount, BigDecimal costPrice) {
			this.security = security;
			this.amount = amount;
			this.costPrice = costPrice;
		}

		/** 卖出挂单冻结的数量 */
		long frozen;

		public long getAmount() {
			return amount;
		}

		public long getEnableAmount() {
			return amount - frozen;
		}
	}

	/** 港股通委托：港币价格，按买入参考汇率冻结或付出的人民币 */
	public static final class HkOrder {
		public final int entrustNo;
		public final String fundAccount;
		public final HkSecurity security;
		public final String bs;
		public final BigDecimal price;
		public final long amount;
		/** 买入冻结的人民币（成交后为付出的人民币）；卖出为按卖出参考汇率入账的人民币 */
		public final BigDecimal cny;
		String status;

		HkOrder(int entrustNo, String fundAccount, HkSecurity security, String bs, BigDecimal price, long amount, BigDecimal cny) {
			this.entrustNo = entrustNo;
			this.fundAccount = fundAccount;
			this.security = security;
			this.bs = bs;
			this.price = price;
			this.amount = amount;
			this.cny = cny;
		}

		public String getStatus() {
			return status;
		}
	}

	private final java.util.List<HkOrder> orders = new java.util.ArrayList<HkOrder>();
	private int nextEntrustNo = 7001;
	private final Map<String, HkSecurity> securities = new LinkedHashMap<String, HkSecurity>();
	/** 资金账号 → 代码 → 港股持仓 */
	private final Map<String, Map<String, HkHolding>> holdings = new LinkedHashMap<String, Map<String, HkHolding>>();

	/** 投票申报（284） */
	public final HkDeclareDesk declarations;

	private HkConnectDesk(TradeBook book) {
		this.book = book;
		this.declarations = new HkDeclareDesk(this, book);
		// The connect list holds just these four securities, and their last prices are fixed and
		// never change. A real counter serves the exchange's full list with live prices.
		securities.put("00700", new HkSecurity("00700", "腾讯控股", "368.200", 100));
		securities.put("00005", new HkSecurity("00005", "汇丰控股", "58.650", 400));
		// 仅深港通的标的
		securities.put("09988", new HkSecurity("09988", "阿里巴巴-W", "76.500", 100, "S"));
		securities.put("01810", new HkSecurity("01810", "小米集团-W", "18.560", 200, "S"));
		holding("10000001", "00700", 200, "350.000");
		// 不足一手的零股（每手400股，余50股）
		holding("10000001", "00005", 450, "55.000");
		// 深港通的零股（每手200股，余60股）
		holding("10000001", "01810", 260, "16.000");
	}

	private void holding(String fundAccount, String code, long amount, String cost) {
		Map<String, HkHolding> m = holdings.get(fundAccount);
		if (m == null) {
			m = new LinkedHashMap<String, HkHolding>();
			holdings.put(fundAccount, m);
		}
		m.put(code, new HkHolding(securities.get(code), amount, new BigDecimal(cost)));
	}

	/** 账户的港股持仓（代码 → 持仓） */
	public synchronized Map<String, HkHolding> getHoldings(String fundAccount) {
		Map<String, HkHolding> m = holdings.get(fundAccount);
		return m == null ? new LinkedHashMap<String, HkHolding>() : new LinkedHashMap<String, HkHolding>(m);
	}

	static HkConnectDesk install(GatewayServer gateway) {
		final HkConnectDesk desk = new HkConnectDesk(gateway.getBook());
		// 港股通标的也进账本（交易类别 G，行情类别 0x2600 港股通），代码查询与行情由此可见；港股通股东账户
		for (HkSecurity s : desk.securities.values()) {
			desk.book.addSecurity(new TradeBook.Security(s.code, s.name, s.exchangeType, "S".equals(s.exchangeType) ? 0x2700 : 0x2600, 3, s.lastPrice.toPlainString(),
					s.lastPrice.toPlainString()));
		}
		// Only account 10000001 is given G and S shareholder accounts here. The S account reuses
		// its SZ account, read as "2".
		desk.book.getAccount("10000001").stockAccounts.put("G", "H100000001");
		// 深港通用深市股东账户
		desk.book.getAccount("10000001").stockAccounts.put("S", desk.book.getAccount("10000001").getStockAccount("2"));
		// 7767 港股通资金查询（查询应答，前两行为标题与字段名）：人民币一行，另列按买入参考汇率折算的港币可用
		gateway.register(103, 7767, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("money_type").column("current_balance", "资金余额")
						.column("enable_balance", "可用资金").column("hk_enable_balance", "港股通可用(港币)")
						.column("buy_exchange_rate", "买入参考汇率").column("sell_exchange_rate", "卖出参考汇率");
				t.row("0", money(a.getCurrentBalance()), money(a.getEnableBalance()), money(desk.toHkd(a.getEnableBalance())),
						desk.getBuyRate().toPlainString(), desk.getSellRate().toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7766 港股通持仓查询（查询应答，前两行为标题与字段名）：港币计价的市值与盈亏
		gateway.register(103, 7766, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("current_amount", "持仓数量").column("enable_amount", "可卖数量").column("cost_price", "成本价(港币)")
						.column("last_price", "最新价(港币)").column("market_value", "市值(港币)").column("income_balance", "浮动盈亏(港币)")
						.column("exchange_type");
				String channel = r.param("exchange_type");
				for (HkHolding h : desk.getHoldings(a.fundAccount).values()) {
					if (channel != null && channel.length() > 0 && !channel.equals(h.security.exchangeType)) {
						continue;
					}
					BigDecimal amount = BigDecimal.valueOf(h.amount);
					BigDecimal value = h.security.lastPrice.multiply(amount);
					t.row(h.security.code, h.security.name, String.valueOf(h.amount), String.valueOf(h.getEnableAmount()),
							h.costPrice.setScale(3, RoundingMode.HALF_UP).toPlainString(), h.security.lastPrice.toPlainString(),
							money(value), money(value.subtract(h.costPrice.multiply(amount))), h.security.exchangeType);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7763 港股通可买数量：按港币价格与买入参考汇率折算的可用资金算整手，另给每手股数
		gateway.register(103, 7763, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				HkSecurity s = desk.security(r.param("stock_code"));
				BigDecimal price = price(r.param("entrust_price"));
				long enable = desk.toHkd(a.getEnableBalance()).divide(price, 0, RoundingMode.DOWN).longValue() / s.lotSize * s.lotSize;
				GatewayServer.Table t = new GatewayServer.Table().column("enable_amount").column("amount_per_hand").column("stock_plate")
						.column("delist_date").column("residual_days").column("warning_info").column("elig_riskmatch_flag");
				// The risk-match flag is always 1, and the plate, delisting, residual-days and
				// warning fields are always left empty, whatever the account or security.
				t.row(String.valueOf(enable), String.valueOf(s.lotSize), "", "", "", "", "1");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7761 价位表（spread_type 2 港股）：各价格区间的最小变动价位
		gateway.register(103, 7761, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String[][] spreads = { { "0.01", "0.25", "0.001" }, { "0.25", "0.5", "0.005" }, { "0.5", "10", "0.01" }, { "10", "20", "0.02" },
						{ "20", "100", "0.05" }, { "100", "200", "0.1" }, { "200", "500", "0.2" }, { "500", "1000", "0.5" }, { "1000", "2000", "1" },
						{ "2000", "5000", "2" }, { "5000", "9995", "5" } };
				GatewayServer.Table t = new GatewayServer.Table().column("spread_type").column("begin_price").column("end_price").column("step_price");
				for (String[] spread : spreads) {
					t.row(r.param("spread_type"), spread[0], spread[1], spread[2]);
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7762 港股通可卖数量：持仓减去卖出挂单冻结的数量，另给每手股数；零股卖出（odd_flag 1）只给不足一手的部分
		gateway.register(103, 7762, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				HkSecurity s = desk.security(r.param("stock_code"));
				HkHolding h = desk.getHoldings(a.fundAccount).get(s.code);
				long enable = h == null ? 0 : h.getEnableAmount();
				GatewayServer.Table t = new GatewayServer.Table().column("enable_amount").column("amount_per_hand");
				t.row(String.valueOf("1".equals(r.param("odd_flag")) ? enable % s.lotSize : enable), String.valueOf(s.lotSize));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7764 委托：交易类别 G（沪港通）、S（深港通）的买卖由本柜台受理，其余仍交原有处理
		final GatewayServer.Function other = gateway.function(103, 7764);
		gateway.register(103, 7764, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (!"G".equals(r.param("exchange_type")) && !"S".equals(r.param("exchange_type"))) {
					return other.handle(r);
				}
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				HkOrder o = "2".equals(r.param("entrust_bs"))
						? desk.sell(a, r.param("stock_account"), r.param("stock_code"), r.param("entrust_price"), r.param("entrust_amount"),
								"1".equals(r.param("odd_flag")))
						: desk.buy(a, r.param("stock_account"), r.param("stock_code"), r.param("entrust_price"), r.param("entrust_amount"),
								"1".equals(r.param("odd_flag")));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code").column("entrust_status");
				t.row(String.valueOf(o.entrustNo), o.security.code, o.status);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		new HkWithdrawDesk(desk, desk.book).registerWith(gateway);
		desk.declarations.registerWith(gateway);
		return desk;
	}

	HkSecurity security(String code) throws TradeBook.TradeException {
		HkSecurity s = code == null ? null : securities.get(code.trim());
		if (s == null) {
			throw new TradeBook.TradeException(-51, "港股通标的" + code + "不存在");
		}
		return s;
	}

	static BigDecimal price(String text) throws TradeBook.TradeException {
		try {
			BigDecimal p = new BigDecimal(text.trim());
			if (p.signum() > 0) {
				return p;
			}
		} catch (RuntimeException e) {
			// 落到下面的报错
		}
		throw new TradeBook.TradeException(-53, "委托价格错误");
	}

	/**
	 * 港股通买入：数量须为整手；按买入参考汇率折人民币，价格不低于现价即以现价成交（付人民币、加持仓），
	 * 否则挂单并冻结人民币
	 */
	public HkOrder buy(TradeBook.Account a, String stockAccount, String code, String priceText, String amountText)
			throws TradeBook.TradeException {
		return buy(a, stockAccount, code, priceText, amountText, false);
	}

	/** 零股买入（odd）：数量须不足一手，其余同整手买入 */
	synchronized HkOrder buy(TradeBook.Account a, String stockAccount, String code, String priceText, String amountText,
			boolean odd) throws TradeBook.TradeException {
		HkSecurity s = security(code);
		if (stockAccount == null || !stockAccount.equals(a.getStockAccount(s.exchangeType))) {
			throw new TradeBook.TradeException(-55, "港股通股东账号不存在");
		}
		BigDecimal price = price(priceText);
		long amount;
		try {
			amount = Long.parseLong(amountText.trim());
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-54, "委托数量错误");
		}
		if (odd && (amount <= 0 || amount >= s.lotSize)) {
			throw new TradeBook.TradeException(-54, "零股买入数量须不足一手（每手" + s.lotSize + "股）");
		}
		if (!odd && (amount <= 0 || amount % s.lotSize != 0)) {
			throw new TradeBook.TradeException(-54, "委托数量须为整手（每手" + s.lotSize + "股）");
		}
		// There is no matching against other orders. A buy at or above the fixed last price fills
		// at once, whole, at that last price. Any lower price only rests as reported with CNY
		// frozen, and nothing in this class fills it later.
		boolean fills = price.compareTo(s.lastPrice) >= 0;
		BigDecimal hkd = (fills ? s.lastPrice : price).multiply(BigDecimal.valueOf(amount));
		// The CNY frozen or paid is only the HKD amount at the buy reference rate, rounded up to
		// the cent. No commission, levy or stamp duty is added, unlike a real connect trade.
		BigDecimal cny = hkd.multiply(buyRate).setScale(2, RoundingMode.UP);
		if (cny.compareTo(a.getEnableBalance()) > 0) {
			throw new TradeBook.TradeException(-56, "可用资金不足");
		}
		HkOrder o = new HkOrder(nextEntrustNo++, a.fundAccount, s, "1", price, amount, cny);
		if (fills) {
			a.currentBalance = a.currentBalance.subtract(cny);
			HkHolding h = getHoldings(a.fundAccount).get(s.code);
			if (h == null) {
				holding(a.fundAccount, s.code, amount, s.lastPrice.toPlainString());
			} else {
				h.costPrice = h.costPrice.multiply(BigDecimal.valueOf(h.amount)).add(hkd)
						.divide(BigDecimal.valueOf(h.amount + amount), 3, RoundingMode.HALF_UP);
				h.amount += amount;
			}
			o.status = TradeBook.STATUS_FILLED;
		} else {
			a.frozenBalance = a.frozenBalance.add(cny);
			o.status = TradeBook.STATUS_REPORTED;
		}
		orders.add(o);
		return o;
	}

	/**
	 * 港股通卖出：数量须为整手且不超过可卖；零股卖出（odd）须一次卖出全部不足一手的零股；价格不高于现价即以
	 * 现价成交，按卖出参考汇率折人民币入账，否则挂单并冻结数量
	 */
	synchronized HkOrder sell(TradeBook.Account a, String stockAccount, String code, String priceText, String amountText,
			boolean odd) throws TradeBook.TradeException {
		HkSecurity s = security(code);
		if (stockAccount == null || !stockAccount.equals(a.getStockAccount(s.exchangeType))) {
			throw new TradeBook.TradeException(-55, "港股通股东账号不存在");
		}
		BigDecimal price = price(priceText);
		long amount;
		try {
			amount = Long.parseLong(amountText.trim());
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-54, "委托数量错误");
		}
		HkHolding h = getHoldings(a.fundAccount).get(s.code);
		if (odd && (h == null || amount <= 0 || amount != h.getEnableAmount() % s.lotSize)) {
			throw new TradeBook.TradeException(-54, "零股须一次卖出全部不足一手的股数");
		}
		if (!odd && (amount <= 0 || amount % s.lotSize != 0)) {
			throw new TradeBook.TradeException(-54, "委托数量须为整手（每手" + s.lotSize + "股）");
		}
		if (h == null || amount > h.getEnableAmount()) {
			throw new TradeBook.TradeException(-57, "可卖数量不足");
		}
		boolean fills = price.compareTo(s.lastPrice) <= 0;
		BigDecimal hkd = (fills ? s.lastPrice : price).multiply(BigDecimal.valueOf(amount));
		// Sale proceeds are the HKD amount at the sell reference rate, rounded down to the cent.
		// They are credited at once with no fees or taxes taken.
		BigDecimal cny = hkd.multiply(sellRate).setScale(2, RoundingMode.DOWN);
		HkOrder o = new HkOrder(nextEntrustNo++, a.fundAccount, s, "2", price, amount, cny);
		if (fills) {
			a.currentBalance = a.currentBalance.add(cny);
			h.amount -= amount;
			o.status = TradeBook.STATUS_FILLED;
		} else {
			h.frozen += amount;
			o.status = TradeBook.STATUS_REPORTED;
		}
		orders.add(o);
		return o;
	}

	public synchronized java.util.List<HkOrder> getOrders() {
		return new java.util.ArrayList<HkOrder>(orders);
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** 人民币金额按买入参考汇率可买的港币金额 */
	public synchronized BigDecimal toHkd(BigDecimal cny) {
		return cny.divide(buyRate, 2, RoundingMode.DOWN);
	}

	public synchronized BigDecimal getBuyRate() {
		return buyRate;
	}

	public synchronized BigDecimal getSellRate() {
		return sellRate;
	}

	public synchronized void setRates(String buy, String sell) {
		buyRate = new BigDecimal(buy);
		sellRate = new BigDecimal(sell);
	}
}
