/*
 * Stand-in for the gateway's OTC and wealth-product counter (trade functions 10400-10451 of module
 * 103 and the OTC modules 14 and 5003), which can't be had: the products it sells (codes, issuers,
 * TA numbers, net values, risk levels, minimum amounts), each account's product shares and orders,
 * and each account's cash treasure agreement (its money fund, reserve amount, sign-up state and swept shares),
 * answered from this data and state. The TA's confirmation settles the standing orders into shares and cash;
 * the trust share summary (10454) and the trust delivery records and the paid services in force (10050) read what it settled. Cash comes from the TradeBook account, money funds from FundDesk.
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟OTC理财柜台与现金宝（7470、7471、7472、7473、7475、7476、28503），产品商城（模块115的720001、720018、721001、721002、729001）：券商理财（10400..10451）、信托（模块14的8100..8112，份额10454、交割流水10050）、银行理财（10300..10353，历史10930、10932、10933）、收费服务（10000..10012，记录10050、10051）
 * <P>认购、申购检查可用资金、最低金额与风险等级并冻结资金；赎回检查可用份额并冻结份额；委托为已报状态，撤单解冻，TA确认后成交为份额或资金</P>
 */
public final class OtcDesk {

	/** 理财产品 */
	public static final class Product {
		/** 券商理财、信托、银行理财、收费服务 */
		public final String kind;
		public final String code;
		public final String name;
		/** 发行人（产品TA编号） */
		public final String taNo;
		public final String issuer;
		public final BigDecimal nav;
		/** 风险等级 1..5 */
		public final int riskLevel;
		/** 最低认购/申购金额 */
		public final BigDecimal minBalance;
		/** 预期收益率（小数） */
		public final String yield;
		public final String endDate;
		/** 产品状态：2 募集期（认购），1 开放期（申购、赎回） */
		String status = "2";
		/** 收益类别：1 固定收益，3 净值型 */
		String incomeType = "1";

		public Product(String kind, String code, String name, String taNo, String issuer, String nav, int riskLevel,
				String minBalance, String yield, String endDate) {
			this.kind = kind;
			this.code = code;
			this.name = name;
			this.taNo = taNo;
			this.issuer = issuer;
			this.nav = new BigDecimal(nav);
			this.riskLevel = riskLevel;
			this.minBalance = new BigDecimal(minBalance);
			this.yield = yield;
			this.endDate = endDate;
		}
	}

	/** 产品份额 */
	public static final class Share {
		public final Product product;
		BigDecimal amount;
		BigDecimal frozen = BigDecimal.ZERO;

		Share(Product product, BigDecimal amount) {
			this.product = product;
			this.amount = amount;
		}

		public BigDecimal getAmount() {
			return amount;
		}

		public BigDecimal getEnable() {
			return amount.subtract(frozen);
		}
	}

	/** 委托：认购、申购按金额，赎回按份额 */
	public static final class Order {
		public final int serialNo;
		public final Product product;
		/** 020 认购，022 申购，024 赎回 */
		public final String businessCode;
		public final BigDecimal value;
		public final String date;
		public final String time;
		String status = TradeBook.STATUS_REPORTED;
		/** TA确认日期及确认的份额、金额（确认前为空） */
		String settleDate;
		BigDecimal settledShares;
		BigDecimal settledBalance;

		Order(int serialNo, Product product, String businessCode, BigDecimal value) {
			this.serialNo = serialNo;
			this.product = product;
			this.businessCode = businessCode;
			this.value = value;
			Date now = new Date();
			this.date = new SimpleDateFormat("yyyyMMdd").format(now);
			this.time = new SimpleDateFormat("HHmmss").format(now);
		}

		public String getStatus() {
			return status;
		}
	}

	/** 转让委托：prod_prop 首字 H 意向、O 定价、1 成交，次字 B 买、S 卖；卖冻结份额，买冻结资金 */
	public static final class TransferOrder {
		public final int entrustNo;
		public final TradeBook.Account account;
		public final Product product;
		public final String prop;
		public final BigDecimal price;
		public final BigDecimal amount;
		public final String relationName;
		public final String relationTel;
		/** 委托日期，yyyyMMdd */
		public final String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String status = TradeBook.STATUS_REPORTED;

		TransferOrder(int entrustNo, TradeBook.Account account, Product product, String prop, BigDecimal price,
				BigDecimal amount, String relationName, String relationTel) {
			this.entrustNo = entrustNo;
			this.account = account;
			this.product = product;
			this.prop = prop;
			this.price = price;
			this.amount = amount;
			this.relationName = relationName;
			this.relationTel = relationTel;
		}

		public boolean isSell() {
			return prop.charAt(1) == 'S';
		}

		public String getStatus() {
			return status;
		}
	}

	/** 现金宝协议：登记的货币基金、资金保留额度、状态与期限 */
	public static final class CashTreasure {
		public final FundDesk.Fund fund;
		BigDecimal reserve;
		/** 0 正常开放，1 停止 */
		String status;
		/** 资金保留期限，yyyyMMdd，0 为长期有效 */
		String expiryDate = "0";
		/** 协议期限，yyyyMMdd，0 为长期有效 */
		String agreementExpiry = "0";
		/** 转入货币基金的份额（净值1.00），可即时赎回为可用资金 */
		BigDecimal shares = BigDecimal.ZERO.setScale(2);
		final int serialNo;
		/** 登记日期，yyyyMMdd */
		final String openDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		/** 每日收益：日期、收益、结转后份额 */
		final List<String[]> benefits = new ArrayList<String[]>();

		CashTreasure(FundDesk.Fund fund, BigDecimal reserve, String status, int serialNo) {
			this.fund = fund;
			this.reserve = reserve;
			this.status = status;
			this.serialNo = serialNo;
		}

		public BigDecimal getReserve() {
			return reserve;
		}

		public String getStatus() {
			return status;
		}

		public String getExpiryDate() {
			return expiryDate;
		}

		public String getAgreementExpiry() {
			return agreementExpiry;
		}

		public BigDecimal getShares() {
			return shares;
		}
	}

	public static final String SECURITIES = "securities";
	public static final String TRUST = "trust";
	public static final String BANK = "bank";
	public static final String SERVICE = "service";

	public static final String SUBSCRIBE = "020";
	public static final String PURCHASE = "022";
	public static final String REDEEM = "024";

	private final TradeBook book;
	private final FundDesk funds;
	private final Map<String, Product> products = new LinkedHashMap<String, Product>();
	private final Map<String, Map<String, Share>> shares = new HashMap<String, Map<String, Share>>();
	private final Map<String, List<Order>> orders = new HashMap<String, List<Order>>();
	/** 资金账号对应的现金宝协议，未登记时没有 */
	private final Map<String, CashTreasure> cashTreasures = new HashMap<String, CashTreasure>();
	/** 转让专区的委托，按委托号 */
	private final Map<Integer, TransferOrder> transfers = new LinkedHashMap<Integer, TransferOrder>();
	/** 各资金账号已开户的产品TA编号 */
	private final Map<String, java.util.Set<String>> openedTas = new HashMap<String, java.util.Set<String>>();
	/** 已开OTC账户的资金账号对应的产品账号 */
	private final Map<String, String> otcAccounts = new HashMap<String, String>();
	private int nextSerial = 8001;
	/** 现金宝预约取款 */
	private final CashReserveDesk cashReserves;
	/** 券商理财的预约委托 */
	private final OtcReserveDesk reserves;

	/** 带几只产品，账号10000001持有900001（已在开放期）；客户风险等级取自基金柜台 */
	public OtcDesk(TradeBook book, FundDesk funds) {
		this.book = book;
		this.funds = funds;
		this.cashReserves = new CashReserveDesk(book, this);
		this.reserves = new OtcReserveDesk(book, funds, this);
		addProduct(new Product(SECURITIES, "900001", "稳健收益1号", "A1", "本券商资产管理", "1.0350", 2, "50000", "0.045", "20271231"));
		addProduct(new Product(SECURITIES, "900002", "成长精选集合", "A1", "本券商资产管理", "1.2100", 4, "100000", "0.080", "20281231"));
		addProduct(new Product(TRUST, "100001", "信诚信托稳盈一号", "T9", "信诚信托", "1.0000", 3, "50000", "0.065", "20290630"));
		addProduct(new Product(BANK, "B00001", "银行理财周周盈", "BK", "合作银行", "1.0000", 2, "50000", "0.038", "20271231"));
		addProduct(new Product(SERVICE, "S00001", "投资顾问月度服务", "SV", "本券商投资顾问部", "100", 1, "100", "", "1"));
		shares("10000001").put("900001", new Share(products.get("900001"), new BigDecimal("60000.00")));
		products.get("900001").status = "1";
		products.get("900002").incomeType = "3";
		openedTas("10000001").add("A1");
		otcAccounts.put("10000001", "OTC0000001");
		otcAccounts.put("10000002", "OTC0000002");
	}

	public synchronized void addProduct(Product p) {
		products.put(p.code, p);
	}

	/** 已开户的产品TA编号 */
	public synchronized java.util.Set<String> getOpenedTas(String fundAccount) {
		return new java.util.TreeSet<String>(openedTas(fundAccount));
	}

	private java.util.Set<String> openedTas(String fundAccount) {
		java.util.Set<String> set = openedTas.get(fundAccount);
		if (set == null) {
			set = new java.util.TreeSet<String>();
			openedTas.put(fundAccount, set);
		}
		return set;
	}

	/** 产品TA开户：TA须为柜台产品的发行TA，未开过户 */
	public synchronized String openTa(TradeBook.Account a, String taNo) throws TradeBook.TradeException {
		Product issuer = null;
		for (Product p : products.values()) {
			if (p.taNo.equals(taNo)) {
				issuer = p;
			}
		}
		if (issuer == null) {
			throw new TradeBook.TradeException(-521, "产品TA" + taNo + "不存在");
		}
		if (!openedTas(a.fundAccount).add(taNo)) {
			throw new TradeBook.TradeException(-522, "已在" + issuer.issuer + "开户");
		}
		return taNo;
	}

	public synchronized Product getProduct(String code) {
		return products.get(code);
	}

	public synchronized Share getShare(String fundAccount, String code) {
		return shares(fundAccount).get(code);
	}

	public CashReserveDesk getCashReserves() {
		return cashReserves;
	}

	public OtcReserveDesk getReserves() {
		return reserves;
	}

	public synchronized List<Product> getProducts() {
		return new ArrayList<Product>(products.values());
	}

	public synchronized CashTreasure getCashTreasure(String fundAccount) {
		return cashTreasures.get(fundAccount);
	}

	public synchronized List<TransferOrder> getTransfers() {
		return new ArrayList<TransferOrder>(transfers.values());
	}

	public synchronized List<Order> getOrders(String fundAccount) {
		return new ArrayList<Order>(orders(fundAccount));
	}

	private Map<String, Share> shares(String fundAccount) {
		Map<String, Share> m = shares.get(fundAccount);
		if (m == null) {
			m = new LinkedHashMap<String, Share>();
			shares.put(fundAccount, m);
		}
		return m;
	}

	private List<Order> orders(String fundAccount) {
		List<Order> l = orders.get(fundAccount);
		if (l == null) {
			l = new ArrayList<Order>();
			orders.put(fundAccount, l);
		}
		return l;
	}

	/** 客户风险等级：基金柜台记的测评结果 */
	private int riskLevel(TradeBook.Account a) {
		return funds.getRiskLevel(a.fundAccount);
	}

	private Product product(String kind, String code, String taNo) throws TradeBook.TradeException {
		Product p = code == null ? null : products.get(code.trim());
		if (p == null || !p.kind.equals(kind) || (taNo != null && !taNo.equals(p.taNo))) {
			throw new TradeBook.TradeException(-501, "产品代码" + code + "不存在");
		}
		return p;
	}

	private static BigDecimal positive(String text, String what) throws TradeBook.TradeException {
		BigDecimal v;
		try {
			v = new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-502, what + "错误");
		}
		if (v.signum() <= 0) {
			throw new TradeBook.TradeException(-502, what + "必须大于0");
		}
		return v;
	}

	/** 认购或申购：金额不低于产品最低金额、不超过可用资金，客户风险等级不低于产品的；冻结资金 */
	public synchronized Order buy(TradeBook.Account a, String kind, String code, String taNo, String balanceText,
			String business) throws TradeBook.TradeException {
		Product p = product(kind, code, taNo);
		BigDecimal balance = positive(balanceText == null ? "" : balanceText, "委托金额").setScale(2, RoundingMode.HALF_UP);
		if (balance.compareTo(p.minBalance) < 0) {
			throw new TradeBook.TradeException(-503, "委托金额低于产品最低金额" + p.minBalance.toPlainString());
		}
		if (riskLevel(a) < p.riskLevel) {
			throw new TradeBook.TradeException(-504, "产品风险等级（" + FundDesk.RISK_NAMES[p.riskLevel] + "）高于您的风险承受能力（"
					+ FundDesk.RISK_NAMES[riskLevel(a)] + "）");
		}
		if (balance.compareTo(a.getEnableBalance()) > 0) {
			throw new TradeBook.TradeException(-505, "可用资金不足");
		}
		a.frozenBalance = a.frozenBalance.add(balance);
		Order o = new Order(nextSerial++, p, business, balance);
		orders(a.fundAccount).add(o);
		return o;
	}

	/** 赎回：份额不超过可用份额，冻结份额 */
	public synchronized Order redeem(TradeBook.Account a, String kind, String code, String taNo, String amountText)
			throws TradeBook.TradeException {
		Product p = product(kind, code, taNo);
		BigDecimal amount = positive(amountText == null ? "" : amountText, "赎回份额");
		Share s = shares(a.fundAccount).get(p.code);
		if (s == null || s.getEnable().compareTo(amount) < 0) {
			throw new TradeBook.TradeException(-506, "可用份额不足");
		}
		s.frozen = s.frozen.add(amount);
		Order o = new Order(nextSerial++, p, REDEEM, amount);
		orders(a.fundAccount).add(o);
		return o;
	}

	/**
	 * 转让委托：须已开OTC账户；卖出冻结可用份额，买入冻结价款；成交买卖（1B0、1S0）按成交约定号与对方的定价委托成交，
	 * 价格数量须相同，成交后份额与资金在双方之间划转
	 */
	public synchronized TransferOrder transfer(TradeBook.Account a, String prop, String code, String priceText,
			String amountText, String promiseNo, String relationName, String relationTel) throws TradeBook.TradeException {
		if (!otcAccounts.containsKey(a.fundAccount)) {
			throw new TradeBook.TradeException(-521, "未开通OTC账户");
		}
		if (prop == null || !prop.matches("[HO1][BS]0")) {
			throw new TradeBook.TradeException(-522, "委托属性错误");
		}
		Product p = product(SECURITIES, code, null);
		BigDecimal price = positive(priceText == null ? "" : priceText, "委托价格");
		BigDecimal amount = positive(amountText == null ? "" : amountText, "委托数量");
		TransferOrder counter = null;
		if (prop.charAt(0) == '1') {
			TransferOrder o = promiseNo == null || !promiseNo.trim().matches("\\d+") ? null
					: transfers.get(Integer.valueOf(promiseNo.trim()));
			if (o == null || o.prop.charAt(0) != 'O' || o.prop.charAt(1) == prop.charAt(1) || o.product != p
					|| !TradeBook.STATUS_REPORTED.equals(o.status) || o.account == a) {
				throw new TradeBook.TradeException(-523, "成交约定号" + (promiseNo == null ? "" : promiseNo) + "不存在");
			}
			if (o.price.compareTo(price) != 0 || o.amount.compareTo(amount) != 0) {
				throw new TradeBook.TradeException(-524, "价格或数量与约定不符");
			}
			counter = o;
		}
		BigDecimal value = price.multiply(amount).setScale(2, RoundingMode.HALF_UP);
		Share held = shares(a.fundAccount).get(p.code);
		if (prop.charAt(1) == 'S') {
			if (held == null || held.getEnable().compareTo(amount) < 0) {
				throw new TradeBook.TradeException(-506, "可用份额不足");
			}
			held.frozen = held.frozen.add(amount);
		} else {
			if (value.compareTo(a.getEnableBalance()) > 0) {
				throw new TradeBook.TradeException(-505, "可用资金不足");
			}
			a.frozenBalance = a.frozenBalance.add(value);
		}
		TransferOrder o = new TransferOrder(nextSerial++, a, p, prop, price, amount, relationName, relationTel);
		transfers.put(Integer.valueOf(o.entrustNo), o);
		if (counter != null) {
			settle(o.isSell() ? o : counter, o.isSell() ? counter : o, value);
		}
		return o;
	}

	/** 转让撤单：本账户已报的委托，解冻卖出的份额或买入的价款 */
	public synchronized TransferOrder cancelTransfer(TradeBook.Account a, String entrustNo) throws TradeBook.TradeException {
		TransferOrder o = entrustNo == null || !entrustNo.trim().matches("\\d+") ? null : transfers.get(Integer.valueOf(entrustNo.trim()));
		if (o == null || o.account != a || !TradeBook.STATUS_REPORTED.equals(o.status)) {
			throw new TradeBook.TradeException(-525, "委托" + (entrustNo == null ? "" : entrustNo) + "不可撤");
		}
		if (o.isSell()) {
			Share held = shares(a.fundAccount).get(o.product.code);
			held.frozen = held.frozen.subtract(o.amount);
		} else {
			a.frozenBalance = a.frozenBalance.subtract(o.price.multiply(o.amount).setScale(2, RoundingMode.HALF_UP));
		}
		o.status = TradeBook.STATUS_CANCELLED;
		return o;
	}

	/** 成交：卖方份额与买方价款解冻后划转 */
	private void settle(TransferOrder sell, TransferOrder buy, BigDecimal value) {
		Share from = shares(sell.account.fundAccount).get(sell.product.code);
		from.frozen = from.frozen.subtract(sell.amount);
		from.amount = from.amount.subtract(sell.amount);
		Share to = shares(buy.account.fundAccount).get(buy.product.code);
		if (to == null) {
			to = new Share(buy.product, BigDecimal.ZERO);
			shares(buy.account.fundAccount).put(buy.product.code, to);
		}
		to.amount = to.amount.add(buy.amount);
		buy.account.frozenBalance = buy.account.frozenBalance.subtract(value);
		buy.account.currentBalance = buy.account.currentBalance.subtract(value);
		sell.account.currentBalance = sell.account.currentBalance.add(value);
		sell.status = TradeBook.STATUS_FILLED;
		buy.status = TradeBook.STATUS_FILLED;
	}

	/** 现金宝登记：货币基金代码须在基金柜台，保留金额不为负，状态0或1；再次登记时改写 */
	public synchronized CashTreasure registerCash(TradeBook.Account a, String fundCode, String amountText, String status)
			throws TradeBook.TradeException {
		FundDesk.Fund f = fundCode == null ? null : funds.getFund(fundCode.trim());
		if (f == null || f.chargeRate.signum() != 0) {
			throw new TradeBook.TradeException(-511, "现金产品" + fundCode + "不存在");
		}
		BigDecimal reserve = reserve(amountText);
		if (!"0".equals(status) && !"1".equals(status)) {
			throw new TradeBook.TradeException(-513, "产品状态错误");
		}
		CashTreasure c = new CashTreasure(f, reserve, status, nextSerial++);
		cashTreasures.put(a.fundAccount, c);
		return c;
	}

	/** 日终转入：正常状态的协议把可用资金中超出保留金额的部分转为货币基金份额 */
	public synchronized CashTreasure sweepCash(TradeBook.Account a) {
		CashTreasure c = cashTreasures.get(a.fundAccount);
		if (c != null && "0".equals(c.status) && a.getEnableBalance().compareTo(c.reserve) > 0) {
			BigDecimal moved = a.getEnableBalance().subtract(c.reserve);
			a.currentBalance = a.currentBalance.subtract(moved);
			c.shares = c.shares.add(moved);
		}
		return c;
	}

	/** 货币基金的年化收益率，日终按份额每日计一天（年365天）收益并结转为份额 */
	public static final BigDecimal CASH_YIELD = new BigDecimal("0.0365");

	/** 日终（date，yyyyMMdd）收益结转：协议份额按年化收益率计当日收益，四舍五入到分，转为份额，记入每日收益 */
	public synchronized CashTreasure accrueCash(TradeBook.Account a, String date) {
		CashTreasure c = cashTreasures.get(a.fundAccount);
		if (c != null && c.shares.signum() > 0) {
			BigDecimal income = c.shares.multiply(CASH_YIELD).divide(new BigDecimal(365), 2, RoundingMode.HALF_UP);
			c.shares = c.shares.add(income);
			c.benefits.add(new String[] { date, income.toPlainString(),
					c.shares.toPlainString() });
		}
		return c;
	}

	/** 现金宝赎回：须已登记、产品相符，份额大于0且不超过协议份额；份额即时转回可用资金 */
	public synchronized CashTreasure redeemCash(TradeBook.Account a, String fundCode, String amountText)
			throws TradeBook.TradeException {
		CashTreasure c = cashTreasures.get(a.fundAccount);
		if (c == null || fundCode == null || !fundCode.equals(c.fund.code)) {
			throw new TradeBook.TradeException(-514, "未登记现金产品" + (fundCode == null ? "" : fundCode));
		}
		BigDecimal amount = reserve(amountText);
		if (amount.signum() == 0 || amount.compareTo(c.shares) > 0) {
			throw new TradeBook.TradeException(-516, "可赎回份额不足");
		}
		c.shares = c.shares.subtract(amount);
		a.currentBalance = a.currentBalance.add(amount);
		return c;
	}

	/** 资金保留额度：须已登记、产品相符；期限为yyyyMMdd，空或0为长期有效 */
	public synchronized CashTreasure setReserve(TradeBook.Account a, String productCode, String amountText, String expiry)
			throws TradeBook.TradeException {
		CashTreasure c = cashTreasures.get(a.fundAccount);
		if (c == null || productCode == null || !productCode.equals(c.fund.code)) {
			throw new TradeBook.TradeException(-514, "未登记现金产品" + (productCode == null ? "" : productCode));
		}
		if (expiry != null && !expiry.matches("0|\\d{8}")) {
			throw new TradeBook.TradeException(-515, "期限错误");
		}
		c.reserve = reserve(amountText);
		c.expiryDate = expiry == null ? "0" : expiry;
		return c;
	}

	/** 协议状态：须已登记、产品相符；0 正常（可带协议期限），1 暂停；带保留金额时一并改写 */
	public synchronized CashTreasure setCashStatus(TradeBook.Account a, String fundCode, String status, String expiry,
			String amountText) throws TradeBook.TradeException {
		CashTreasure c = cashTreasures.get(a.fundAccount);
		if (c == null || fundCode == null || !fundCode.equals(c.fund.code)) {
			throw new TradeBook.TradeException(-514, "未登记现金产品" + (fundCode == null ? "" : fundCode));
		}
		if (!"0".equals(status) && !"1".equals(status)) {
			throw new TradeBook.TradeException(-513, "协议状态错误");
		}
		if (expiry != null && !expiry.matches("0|\\d{8}")) {
			throw new TradeBook.TradeException(-515, "期限错误");
		}
		BigDecimal amount = amountText == null ? c.reserve : reserve(amountText);
		c.status = status;
		c.reserve = amount;
		if ("0".equals(status)) {
			c.agreementExpiry = expiry == null ? "0" : expiry;
		}
		return c;
	}

	/** 现金宝注销：须已登记、产品相符；协议终止，转入的份额转回可用资金 */
	public synchronized CashTreasure cancelCash(TradeBook.Account a, String fundCode) throws TradeBook.TradeException {
		CashTreasure c = cashTreasures.get(a.fundAccount);
		if (c == null || fundCode == null || !fundCode.equals(c.fund.code)) {
			throw new TradeBook.TradeException(-514, "未登记现金产品" + (fundCode == null ? "" : fundCode));
		}
		cashTreasures.remove(a.fundAccount);
		a.currentBalance = a.currentBalance.add(c.shares);
		return c;
	}

	private static BigDecimal reserve(String text) throws TradeBook.TradeException {
		try {
			BigDecimal v = new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
			if (v.signum() >= 0) {
				return v;
			}
		} catch (RuntimeException e) {
			// 下面报错
		}
		throw new TradeBook.TradeException(-512, "保留金额错误");
	}

	/*--------------------------------------------------------------------------------------------*/
	// 功能号
	/*--------------------------------------------------------------------------------------------*/

	/**
	 * TA确认：账户的已报委托全部按产品净值成交；认购、申购扣资金得份额，赎回减份额得资金
	 */
	public synchronized List<Order> confirm(TradeBook.Account a, String date) {
		List<Order> done = new ArrayList<Order>();
		for (Order o : orders(a.fundAccount)) {
			if (!TradeBook.STATUS_REPORTED.equals(o.status)) {
				continue;
			}
			Share s = shares(a.fundAccount).get(o.product.code);
			if (REDEEM.equals(o.businessCode)) {
				s.frozen = s.frozen.subtract(o.value);
				s.amount = s.amount.subtract(o.value);
				o.settledShares = o.value;
				o.settledBalance = o.value.multiply(o.product.nav).setScale(2, RoundingMode.HALF_UP);
				a.currentBalance = a.currentBalance.add(o.settledBalance);
			} else {
				if (s == null) {
					s = new Share(o.product, BigDecimal.ZERO);
					shares(a.fundAccount).put(o.product.code, s);
				}
				a.frozenBalance = a.frozenBalance.subtract(o.value);
				a.currentBalance = a.currentBalance.subtract(o.value);
				o.settledBalance = o.value;
				o.settledShares = o.value.divide(o.product.nav, 2, RoundingMode.DOWN);
				s.amount = s.amount.add(o.settledShares);
			}
			o.settleDate = date;
			o.status = TradeBook.STATUS_FILLED;
			done.add(o);
		}
		return done;
	}

	/** 收费服务已退订 */
	public static final String UNSUBSCRIBED = "unsubscribed";

	/** 收费服务退订：按原申请编号，TA已确认（在服务期）的购买终止服务，购得的服务月数（份额）随之注销 */
	public synchronized Order unsubscribe(TradeBook.Account a, String appNo) throws TradeBook.TradeException {
		for (Order o : orders(a.fundAccount)) {
			if (SERVICE.equals(o.product.kind) && String.valueOf(o.serialNo).equals(appNo == null ? null : appNo.trim())) {
				if (!TradeBook.STATUS_FILLED.equals(o.status)) {
					throw new TradeBook.TradeException(-509, "申请" + o.serialNo + "不在服务期，不能退订");
				}
				Share s = shares(a.fundAccount).get(o.product.code);
				s.amount = s.amount.subtract(o.settledShares);
				o.status = UNSUBSCRIBED;
				return o;
			}
		}
		throw new TradeBook.TradeException(-507, "服务申请" + appNo + "不存在");
	}

	/** 撤单：只有已报的委托可撤，撤后解冻资金或份额 */
	public synchronized Order cancel(TradeBook.Account a, String serialText) throws TradeBook.TradeException {
		Order found = null;
		for (Order o : orders(a.fundAccount)) {
			if (String.valueOf(o.serialNo).equals(serialText == null ? null : serialText.trim())) {
				found = o;
			}
		}
		if (found == null) {
			throw new TradeBook.TradeException(-507, "委托" + serialText + "不存在");
		}
		if (!TradeBook.STATUS_REPORTED.equals(found.status)) {
			throw new TradeBook.TradeException(-508, "委托" + found.serialNo + "已撤销，不能撤单");
		}
		if (REDEEM.equals(found.businessCode)) {
			Share s = shares(a.fundAccount).get(found.product.code);
			s.frozen = s.frozen.subtract(found.value);
		} else {
			a.frozenBalance = a.frozenBalance.subtract(found.value);
		}
		found.status = TradeBook.STATUS_CANCELLED;
		return found;
	}

	/*--------------------------------------------------------------------------------------------*/
	// 功能号
	/*--------------------------------------------------------------------------------------------*/

	/** 在网关上登记OTC理财功能号 */
	public void registerWith(final GatewayServer gateway) {
		// 产品信息：按 prod_code 时一行（非查询格式），否则该类产品全部（查询格式，列表用）
		// 103/10400 券商理财（带 en_prod_status 时只列状态在其中的：2 募集期可认购，1 开放期可申购）、14/8100 信托、103/10300 银行理财、103/10000 收费服务
		gateway.register(103, 10400, products(SECURITIES));
		gateway.register(14, 8100, products(TRUST));
		gateway.register(103, 10300, products(BANK));
		gateway.register(103, 10000, products(SERVICE));
		// 认购、申购：prod_code、prodta_no、entrust_balance（收费服务为 consume_balance）
		gateway.register(103, 10411, buying(SECURITIES, SUBSCRIBE, "entrust_balance"));
		gateway.register(103, 10412, buying(SECURITIES, PURCHASE, "entrust_balance"));
		gateway.register(14, 8111, buying(TRUST, SUBSCRIBE, "entrust_balance"));
		gateway.register(103, 10311, buying(BANK, SUBSCRIBE, "entrust_balance"));
		gateway.register(103, 10312, buying(BANK, PURCHASE, "entrust_balance"));
		gateway.register(103, 10010, buying(SERVICE, PURCHASE, "consume_balance"));
		// 赎回：prod_code、prodta_no、amount
		gateway.register(103, 10413, redeeming(SECURITIES));
		gateway.register(103, 10313, redeeming(BANK));
		// 可用份额（可按 prod_code 过滤）
		gateway.register(103, 10451, holdings(SECURITIES));
		gateway.register(103, 10351, holdings(BANK));
		// 撤单：委托号在 allot_no；收费服务退订：原申请编号在 original_appno
		gateway.register(14, 8112, cancelling("allot_no"));
		gateway.register(103, 10011, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				return GatewayServer.Reply.ok(orderRow(unsubscribe(session(r), r.param("original_appno"))));
			}
		});
		gateway.register(103, 10414, cancelling("allot_no"));
		// 5003 的 415 客户信息：本柜台的客户都是个人（organ_prop 0）
		gateway.register(5003, 415, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("organ_prop").column("fund_account");
				t.row("0", a.fundAccount);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 产品TA开户：10450 已开户的TA，10601 全部TA（prod_type 5），10420 开户（prodta_no、prodholder_kind）
		gateway.register(103, 10450, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("prodta_no").column("fund_account");
				for (String ta : getOpenedTas(a.fundAccount)) {
					t.row(ta, a.fundAccount);
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 10601, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				GatewayServer.Table t = new GatewayServer.Table().column("prodta_no").column("ta_shortname");
				Map<String, String> tas = new LinkedHashMap<String, String>();
				synchronized (OtcDesk.this) {
					for (Product p : products.values()) {
						tas.put(p.taNo, p.issuer);
					}
				}
				for (Map.Entry<String, String> e : tas.entrySet()) {
					t.row(e.getKey(), e.getValue());
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 10420, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				String ta = openTa(session(r), r.param("prodta_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("prodta_no");
				t.row("0", ta);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 103/10077 信托委托（委托查询与撤单页共用，撤单用 14/8112 的 allot_no，只有已报的可撤）
		gateway.register(103, 10077, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("prod_code", "产品代码").column("prod_name", "产品名称")
						.column("entrust_balance", "委托金额").column("entrust_status", "状态").column("allot_no", "申请编号")
						.column("prodta_no");
				synchronized (OtcDesk.this) {
					for (Order o : orders(a.fundAccount)) {
						if (o.product.kind.equals(TRUST)) {
							t.row(o.product.code, o.product.name, o.value.toPlainString(), TradeBook.STATUS_CANCELLED.equals(o.status)
									? "已撤" : "已报", String.valueOf(o.serialNo), o.product.taNo);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 103/10352 银行理财当日申赎委托（申赎委托查询与申赎撤单页共用，撤单用 10314 的 allot_no，只有已报的可撤）
		gateway.register(103, 10352, dayOrders(BANK));
		// 103/10452 券商理财当日申赎委托（query_mode 1 只列可撤的，撤单用 10414 的 allot_no）
		gateway.register(103, 10452, dayOrders(SECURITIES));
		gateway.register(103, 10314, cancelling("allot_no"));
		// 10353 银行理财交易委托：与10352同为当日委托；10932 历史交易委托，10933 历史成交与交割（按确认日期）
		gateway.register(103, 10353, gateway.function(103, 10352));
		gateway.register(103, 10932, history(BANK));
		gateway.register(103, 10933, deliveries(BANK));
		// 信托（14/8120）与银行理财（103/10320）的产品TA开户（prodta_no），回流水号 serial_no
		gateway.register(14, 8120, openingTa());
		gateway.register(103, 10320, openingTa());
		// 历史申赎委托（begin_date、end_date，yyyyMMdd）：10940 券商理财，10930 银行理财，834034 信托；查询格式，按委托日期
		gateway.register(103, 10940, history(SECURITIES));
		gateway.register(103, 10930, history(BANK));
		// 14/834034 信托历史委托，同样的日期与列
		gateway.register(14, 834034, history(TRUST));
		// 10454 信托份额：按币种一行，合计账户持有的信托产品份额与市值
		gateway.register(103, 10454, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				int count = 0;
				BigDecimal amount = BigDecimal.ZERO;
				BigDecimal enable = BigDecimal.ZERO;
				BigDecimal value = BigDecimal.ZERO;
				synchronized (OtcDesk.this) {
					for (Share s : shares(a.fundAccount).values()) {
						if (s.product.kind.equals(TRUST) && s.amount.signum() > 0) {
							count++;
							amount = amount.add(s.amount);
							enable = enable.add(s.getEnable());
							value = value.add(s.amount.multiply(s.product.nav));
						}
					}
				}
				GatewayServer.Table t = new GatewayServer.Table().column("money_type").column("prod_count", "持有产品数")
						.column("current_amount", "信托总份额").column("enable_amount", "可用份额").column("market_value", "参考市值")
						.column("fund_account", "资金账号");
				t.row("0", String.valueOf(count), amount.setScale(2).toPlainString(), enable.setScale(2).toPlainString(),
						value.setScale(2, RoundingMode.HALF_UP).toPlainString(), a.fundAccount);
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 10050 客户的理财记录（信托交割流水页与收费服务退订页共用）：TA已确认的信托委托与在服务期的收费服务，每笔一行
		gateway.register(103, 10050, deliveries(TRUST, SERVICE));
		// 收费服务：10051（action_in 1）当日可撤的购买申请，10012 按 allot_no 撤单
		gateway.register(103, 10051, dayOrders(SERVICE));
		gateway.register(103, 10012, cancelling("allot_no"));
		// 券商理财转让的历史（begin_date、end_date）：10942 委托，10943 成交，10941 交割流水；查询格式
		gateway.register(103, 10942, transferHistory(false));
		gateway.register(103, 10943, transferHistory(true));
		gateway.register(103, 10941, transferHistory(true));
		// 当日的转让：103/10453 交易委托，14/834021 交易成交（同上的列，只列今天的）
		gateway.register(103, 10453, transferHistory(false, true));
		gateway.register(14, 834021, transferHistory(true, true));
		// 10493 转让撤单（entrust_no）：只有已报的可撤，卖出解冻份额，买入解冻价款
		gateway.register(103, 10493, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TransferOrder o = cancelTransfer(session(r), r.param("entrust_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 现金宝：7475 登记（fund_code、amount、status），7470 协议查询，7471 协议状态，7476 注销（fund_code），
		// 28503 资金保留额度（product_code、reserve_amount、expiry_date）
		gateway.register(103, 7475, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				CashTreasure c = registerCash(a, r.param("fund_code"), r.param("amount"), r.param("status"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no");
				t.row("0", String.valueOf(c.serialNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 7470, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("fund_code", "产品代码").column("fund_name", "产品名称")
						.column("ofcash_balance", "保留金额").column("ofcash_status", "状态").column("expiry_date", "期限")
						.column("fund_company").column("entrust_no").column("trans_account").column("pause_expiry_date")
						.column("fund_account").column("open_date").column("stock_account");
				synchronized (OtcDesk.this) {
					CashTreasure c = cashTreasures.get(a.fundAccount);
					if (c != null) {
						t.row(c.fund.code, c.fund.name, c.reserve.toPlainString(), c.status, c.expiryDate, c.fund.company,
								String.valueOf(c.serialNo), a.fundAccount, c.agreementExpiry, a.fundAccount, c.openDate, "");
					}
				}
				// 查询格式：现金产品查询（1-21-17-8）以标题行列表显示，其余界面的 FundInfoResponse 跳过前两行读记录
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		gateway.register(103, 7476, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				cancelCash(a, r.param("fund_code"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_info");
				t.row("0", "");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7471 协议状态（fund_code、ofcash_status、pause_expiry_date）
		gateway.register(103, 7471, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				CashTreasure c = setCashStatus(a, r.param("fund_code"), r.param("ofcash_status"), r.param("pause_expiry_date"),
						r.param("ofcash_balance"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("ofcash_status");
				t.row("0", c.status);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		cashReserves.registerWith(gateway);
		reserves.registerWith(gateway);
		// 28414 历史收益（begin_date、end_date，ofund_type m 为现金宝的货币基金）：查询格式，按日期
		gateway.register(103, 28414, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String begin = r.param("begin_date") == null ? "0" : r.param("begin_date");
				String end = r.param("end_date") == null ? "99999999" : r.param("end_date");
				GatewayServer.Table t = new GatewayServer.Table().column("date", "日期").column("fund_code", "产品代码")
						.column("fund_name", "产品名称").column("income_balance", "当日收益").column("current_amount", "份额");
				synchronized (OtcDesk.this) {
					CashTreasure c = cashTreasures.get(a.fundAccount);
					for (String[] b : c == null || !"m".equals(r.param("ofund_type")) ? new ArrayList<String[]>() : c.benefits) {
						if (b[0].compareTo(begin) >= 0 && b[0].compareTo(end) <= 0) {
							t.row(b[0], c.fund.code, c.fund.name, b[1], b[2]);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7472 可赎回份额（fund_code），7473 赎回（fund_code、entrust_amount）
		gateway.register(103, 7472, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("fund_code").column("enable_sell");
				synchronized (OtcDesk.this) {
					CashTreasure c = cashTreasures.get(a.fundAccount);
					if (c != null && c.fund.code.equals(r.param("fund_code"))) {
						t.row(c.fund.code, c.shares.toPlainString());
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 7473, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				CashTreasure c = redeemCash(a, r.param("fund_code"), r.param("entrust_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("enable_sell");
				t.row("0", c.shares.toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 28503, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				CashTreasure c = setReserve(a, r.param("product_code"), r.param("reserve_amount"), r.param("expiry_date"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("ofcash_balance");
				t.row("0", c.reserve.toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 产品商城（模块115，消息中心的功能号在 MessageDesk）720018 产品日历：柜台所有产品，start 为从1起的页号，
		// limit 为条数（客户端多要一条以判断有无下一页，页长为 limit-1）
		gateway.register(115, 720018, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				int limit = number(r.param("limit"), 10);
				int first = (number(r.param("start"), 1) - 1) * Math.max(limit - 1, 1);
				GatewayServer.Table t = new GatewayServer.Table().column("prod_code").column("prod_abbrname")
						.column("prod_kind").column("prod_risk_level").column("prod_status").column("prod_upper_date")
						.column("prod_issuer").column("nav").column("min_share");
				synchronized (OtcDesk.this) {
					int i = 0;
					for (Product p : products.values()) {
						if (i++ < first || i > first + limit) {
							continue;
						}
						t.row(p.code, p.name, BANK.equals(p.kind) || SERVICE.equals(p.kind) ? "2" : "1", String.valueOf(p.riskLevel),
								SUBSCRIBE_OPEN, p.endDate, p.issuer, p.nav.toPlainString(), p.minBalance.toPlainString());
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 产品商城的分页列表：start 为从1起的页号，limit 为页长，l_total_count 为符合条件的产品总数。
		// 721001 资管（券商理财产品，预期收益型），720001 基金（基金柜台的基金，净值型），
		// 729001 按 prod_kind（带引号的种类表：'6' 银行理财，'s' 收费服务）
		gateway.register(115, 721001, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(storePage(r, storeProducts(SECURITIES)).toBytes(false));
			}
		});
		gateway.register(115, 729001, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				String kinds = r.param("prod_kind") == null ? "" : r.param("prod_kind").replace("'", "");
				List<String[]> rows = new ArrayList<String[]>();
				for (String k : kinds.split(",")) {
					rows.addAll(storeProducts("6".equals(k.trim()) ? BANK : "s".equals(k.trim()) ? SERVICE : ""));
				}
				return GatewayServer.Reply.ok(storePage(r, rows).toBytes(false));
			}
		});
		gateway.register(115, 720001, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				List<String[]> rows = new ArrayList<String[]>();
				for (FundDesk.Fund f : funds.getFundList()) {
					rows.add(new String[] { f.code, f.name, String.valueOf(f.riskLevel), "0", "", f.nav.toPlainString(),
							f.nav.toPlainString(), "" });
				}
				return GatewayServer.Reply.ok(storePage(r, rows).toBytes(false));
			}
		});
		// 721002 产品详情（prod_code）：预期收益型（prod_profit_mode 2），年收益率为百分数
		gateway.register(115, 721002, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Product p;
				synchronized (OtcDesk.this) {
					p = products.get(r.param("prod_code") == null ? "" : r.param("prod_code"));
				}
				if (p == null) {
					throw new TradeBook.TradeException(-501, "产品代码" + r.param("prod_code") + "不存在");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("prod_code").column("prod_abbrname")
						.column("prod_ta_code").column("prod_risk_level").column("prod_term").column("prod_profit_mode")
						.column("prod_year_yield_rate").column("prod_nav").column("data_date").column("prod_start_balance")
						.column("prod_scale").column("prod_type").column("prod_status").column("prod_desc");
				t.row(p.code, p.name, p.taNo, String.valueOf(p.riskLevel), "", "2",
						new BigDecimal(p.yield.length() == 0 ? "0" : p.yield).movePointRight(2).toPlainString(),
						p.nav.toPlainString(), new SimpleDateFormat("yyyyMMdd").format(new Date()), p.minBalance.toPlainString(),
						"", p.issuer, SUBSCRIBE_OPEN, p.issuer + "发行的" + p.name + "，截止日期" + p.endDate);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// OTC专区（模块5003）：同一柜台的券商理财产品
		gateway.register(5003, 10400, products(SECURITIES));
		gateway.register(5003, 10411, buying(SECURITIES, SUBSCRIBE, "entrust_balance"));
		gateway.register(5003, 10412, buying(SECURITIES, PURCHASE, "entrust_balance"));
		gateway.register(5003, 10413, redeeming(SECURITIES));
		gateway.register(5003, 10451, holdings(SECURITIES));
		// 认申赎查询页（1-21-21-5-7）的当日申赎委托10452与撤单10414，同103的
		gateway.register(5003, 10452, gateway.function(103, 10452));
		gateway.register(5003, 10414, gateway.function(103, 10414));
		// 10492 转让委托：prod_prop、prod_code、entrust_price、entrust_amount、inv_promise_no、relation_name、relation_tel
		gateway.register(5003, 10492, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				TransferOrder o = transfer(a, r.param("prod_prop"), r.param("prod_code"), r.param("entrust_price"),
						r.param("entrust_amount"), r.param("inv_promise_no"), r.param("relation_name"), r.param("relation_tel"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no").column("serial_no")
						.column("entrust_status");
				t.row("0", String.valueOf(o.entrustNo), String.valueOf(o.entrustNo), o.status);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 券商理财的转让页（1-21-21-1-15..20）经模块103：10492 同上；10490 可卖份额（prod_code），10491 可买数量（prod_code、entrust_price）
		gateway.register(103, 10492, gateway.function(5003, 10492));
		gateway.register(103, 10490, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("enable_amount");
				synchronized (OtcDesk.this) {
					Share s = shares(a.fundAccount).get(r.param("prod_code") == null ? "" : r.param("prod_code"));
					t.row("0", s == null ? "0" : s.getEnable().toPlainString());
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 10491, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				product(SECURITIES, r.param("prod_code"), null);
				BigDecimal price = positive(r.param("entrust_price") == null ? "" : r.param("entrust_price"), "委托价格");
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("enable_buy_amount");
				t.row("0", a.getEnableBalance().divide(price, 0, RoundingMode.DOWN).toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		new OtcQuoteDesk(this).registerWith(gateway);
		new CashPositionDesk(this, funds, book).registerWith(gateway);
		new OtcShelfDesk(this).registerWith(gateway);
		// 397 转让行情：未成交的定价委托（OB 定价买入、OS 定价卖出）
		gateway.register(5003, 397, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				GatewayServer.Table t = new GatewayServer.Table().column("prod_code").column("prod_name").column("trans_type")
						.column("trans_type_name").column("entrust_price").column("entrust_amount").column("income_ratio")
						.column("entrust_no").column("relation_name").column("relation_tel");
				synchronized (OtcDesk.this) {
					for (TransferOrder o : transfers.values()) {
						if (o.prop.charAt(0) != 'O' || !TradeBook.STATUS_REPORTED.equals(o.status)) {
							continue;
						}
						t.row(o.product.code, o.product.name, o.isSell() ? "OS" : "OB", o.isSell() ? "定价卖出" : "定价买入",
								o.price.toPlainString(), o.amount.toPlainString(), new BigDecimal(o.product.yield.length() == 0 ? "0"
										: o.product.yield).movePointRight(2).toPlainString(), String.valueOf(o.entrustNo),
								o.relationName, o.relationTel);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 10450 OTC账户：未开户时无记录
		gateway.register(5003, 10450, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("secum_account").column("fund_account")
						.column("client_id");
				synchronized (OtcDesk.this) {
					String secum = otcAccounts.get(a.fundAccount);
					if (secum != null) {
						t.row(secum, a.fundAccount, a.clientId);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 10600 风险匹配：客户风险等级不低于产品的为1，否则2
		gateway.register(5003, 10600, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				Product p = product(SECURITIES, r.param("prod_code"), null);
				GatewayServer.Table t = new GatewayServer.Table().column("risk_match_result").column("prodrisk_level")
						.column("corp_risk_level");
				t.row(riskLevel(a) >= p.riskLevel ? "1" : "2", String.valueOf(p.riskLevel), String.valueOf(riskLevel(a)));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}

	/** 产品状态：认购期 */
	private static final String SUBSCRIBE_OPEN = "1";

	/** 产品商城列表的一行：代码、简称、风险等级、收益模式、年收益率（百分数）、净值、累计净值、起购金额 */
	private synchronized List<String[]> storeProducts(String kind) {
		List<String[]> rows = new ArrayList<String[]>();
		for (Product p : products.values()) {
			if (p.kind.equals(kind)) {
				rows.add(new String[] { p.code, p.name, String.valueOf(p.riskLevel), "2",
						new BigDecimal(p.yield.length() == 0 ? "0" : p.yield).movePointRight(2).toPlainString(),
						p.nav.toPlainString(), p.nav.toPlainString(), p.minBalance.toPlainString() });
			}
		}
		return rows;
	}

	/** 按请求的 start（从1起的页号）、limit 取一页，每行带总数 l_total_count */
	private static GatewayServer.Table storePage(GatewayServer.Request r, List<String[]> rows) {
		int limit = number(r.param("limit"), 10);
		int first = (number(r.param("start"), 1) - 1) * limit;
		GatewayServer.Table t = new GatewayServer.Table().column("prod_code").column("prod_abbrname").column("prod_risk_level")
				.column("prod_profit_mode").column("prod_year_yield_rate").column("prod_nav").column("prod_nav_total")
				.column("prod_start_balance").column("l_total_count");
		for (int i = first; i < rows.size() && i < first + limit; i++) {
			String[] row = rows.get(i);
			t.row(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7], String.valueOf(rows.size()));
		}
		return t;
	}

	private GatewayServer.Function history(final String kind) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String begin = r.param("begin_date") == null ? "0" : r.param("begin_date");
				String end = r.param("end_date") == null ? "99999999" : r.param("end_date");
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_date", "委托日期").column("prod_code", "产品代码")
						.column("prod_name", "产品名称").column("business_name", "业务").column("entrust_balance", "委托金额")
						.column("entrust_status", "状态").column("allot_no").column("entrust_time");
				synchronized (OtcDesk.this) {
					for (Order o : orders(a.fundAccount)) {
						if (!o.product.kind.equals(kind) || o.date.compareTo(begin) < 0 || o.date.compareTo(end) > 0) {
							continue;
						}
						t.row(o.date, o.product.code, o.product.name, SUBSCRIBE.equals(o.businessCode) ? "认购"
								: PURCHASE.equals(o.businessCode) ? "申购" : "赎回", o.value.toPlainString(),
								TradeBook.STATUS_CANCELLED.equals(o.status) ? "已撤" : TradeBook.STATUS_FILLED.equals(o.status) ? "已成"
										: "已报", String.valueOf(o.serialNo), o.time);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		};
	}

	/**
	 * 某类产品的当日委托，每笔一行；query_mode 1 或 action_in 1 只列已报可撤的。
	 * 撤单确认框（OTC专区认申赎）另读委托日期、时间、份额、价格与状态名：份额为赎回的份额或TA确认的份额（认申购确认前没有），
	 * 价格为产品净值（TA按它确认），状态名与列表的状态同
	 */
	private GatewayServer.Function dayOrders(final String kind) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
				GatewayServer.Table t = new GatewayServer.Table().column("allot_no", "申请编号").column("prod_code", "产品代码")
						.column("prod_name", "产品名称").column("business_name", "业务").column("entrust_balance", "委托金额")
						.column("entrust_status", "状态").column("prodta_no").column("fund_account").column("entrust_date")
						.column("entrust_time").column("entrust_amount").column("entrust_price").column("entrust_status_name");
				synchronized (OtcDesk.this) {
					for (Order o : orders(a.fundAccount)) {
						if (o.product.kind.equals(kind) && o.date.equals(today)
								&& (!"1".equals(r.param("query_mode")) && !"1".equals(r.param("action_in"))
										|| TradeBook.STATUS_REPORTED.equals(o.status))) {
							String status = GatewayServer.statusName(o.status);
							BigDecimal shares = REDEEM.equals(o.businessCode) ? o.value : o.settledShares;
							t.row(String.valueOf(o.serialNo), o.product.code, o.product.name, SUBSCRIBE.equals(o.businessCode) ? "认购"
									: PURCHASE.equals(o.businessCode) ? "申购" : "赎回", o.value.toPlainString(), status,
									o.product.taNo, a.fundAccount, o.date, o.time, shares == null ? "" : shares.toPlainString(),
									o.product.nav.toPlainString(), status);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		};
	}

	/** TA已确认的某几类委托（退订了的收费服务除外），每笔一行，带原申请编号与TA；带 begin_date、end_date 时只列确认日期在其间的 */
	private GatewayServer.Function deliveries(final String... kinds) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String begin = r.param("begin_date") == null ? "0" : r.param("begin_date");
				String end = r.param("end_date") == null ? "99999999" : r.param("end_date");
				GatewayServer.Table t = new GatewayServer.Table().column("init_date", "交割日期").column("prod_code", "产品代码")
						.column("prod_name", "产品名称").column("business_name", "业务").column("occur_amount", "成交份额")
						.column("occur_balance", "成交金额").column("nav", "净值").column("serial_no", "流水号")
						.column("original_appno").column("prodta_no");
				synchronized (OtcDesk.this) {
					for (Order o : orders(a.fundAccount)) {
						if (java.util.Arrays.asList(kinds).contains(o.product.kind) && o.settleDate != null
								&& !UNSUBSCRIBED.equals(o.status) && o.settleDate.compareTo(begin) >= 0
								&& o.settleDate.compareTo(end) <= 0) {
							t.row(o.settleDate, o.product.code, o.product.name, SUBSCRIBE.equals(o.businessCode) ? "认购"
									: PURCHASE.equals(o.businessCode) ? "申购" : "赎回", o.settledShares.toPlainString(),
									o.settledBalance.toPlainString(), o.product.nav.toPlainString(), String.valueOf(o.serialNo),
									String.valueOf(o.serialNo), o.product.taNo);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		};
	}

	private GatewayServer.Function openingTa() {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				String ta = openTa(session(r), r.param("prodta_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no").column("prodta_no");
				synchronized (OtcDesk.this) {
					t.row("0", String.valueOf(nextSerial++), ta);
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		};
	}

	/** 本账户的转让委托（意向、定价、成交买卖），按委托日期；成交的（dealsOnly）带成交日期 init_date 与发生金额 */
	private GatewayServer.Function transferHistory(final boolean dealsOnly) {
		return transferHistory(dealsOnly, false);
	}

	private GatewayServer.Function transferHistory(final boolean dealsOnly, final boolean today) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
				String begin = today ? day : r.param("begin_date") == null ? "0" : r.param("begin_date");
				String end = today ? day : r.param("end_date") == null ? "99999999" : r.param("end_date");
				GatewayServer.Table t = new GatewayServer.Table().column(dealsOnly ? "init_date" : "entrust_date",
						dealsOnly ? "成交日期" : "委托日期").column("prod_code", "产品代码").column("prod_name", "产品名称")
						.column("entrust_prop_name", "委托属性").column("entrust_amount", dealsOnly ? "成交数量" : "委托数量")
						.column(dealsOnly ? "occur_balance" : "entrust_status", dealsOnly ? "发生金额" : "状态")
						.column("entrust_price", dealsOnly ? "成交价格" : "委托价格").column("entrust_no");
				synchronized (OtcDesk.this) {
					for (TransferOrder o : transfers.values()) {
						boolean filled = TradeBook.STATUS_FILLED.equals(o.status);
						if (o.account != a || dealsOnly && !filled || o.date.compareTo(begin) < 0 || o.date.compareTo(end) > 0
								|| "1".equals(r.param("query_mode")) && !TradeBook.STATUS_REPORTED.equals(o.status)) {
							continue;
						}
						BigDecimal value = o.price.multiply(o.amount).setScale(2, RoundingMode.HALF_UP);
						String prop = (o.prop.charAt(0) == 'H' ? "意向" : o.prop.charAt(0) == 'O' ? "定价" : "成交")
								+ (o.isSell() ? "卖出" : "买入");
						t.row(o.date, o.product.code, o.product.name, prop, o.amount.toPlainString(),
								dealsOnly ? (o.isSell() ? value : value.negate()).toPlainString() : filled ? "已成"
										: TradeBook.STATUS_CANCELLED.equals(o.status) ? "已撤" : "已报", o.price.toPlainString(),
								String.valueOf(o.entrustNo));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		};
	}

	private static int number(String text, int otherwise) {
		try {
			return text == null ? otherwise : Math.max(Integer.parseInt(text.trim()), 1);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private GatewayServer.Function products(final String kind) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				String code = r.param("prod_code");
				String status = r.param("en_prod_status");
				GatewayServer.Table t = new GatewayServer.Table().column("prod_code", "产品代码").column("prod_name", "产品名称")
						.column("prod_issuer", "发行人").column("nav", "净值").column("prodrisk_level", "风险等级")
						.column("min_share", "最低金额").column("prodta_no").column("open_share").column("prodpre_ratio")
						.column("prod_end_date").column("prod_status").column("prod_type").column("econtract_flag")
						.column("econtract_content").column("issue_price").column("prod_term").column("en_prod_status")
						.column("prod_open_date");
				synchronized (OtcDesk.this) {
					for (Product p : products.values()) {
						if (!p.kind.equals(kind) || code != null && !code.equals(p.code)
								|| status != null && status.indexOf(p.status) < 0) {
							continue;
						}
						t.row(p.code, p.name, p.issuer, p.nav.toPlainString(), String.valueOf(p.riskLevel),
								p.minBalance.toPlainString(), p.taNo, p.minBalance.toPlainString(), p.yield, p.endDate, p.status, "0",
								"0", "", p.nav.toPlainString(), p.endDate, p.status, OtcReserveDesk.openDate(p));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(code == null));
			}
		};
	}

	private GatewayServer.Function buying(final String kind, final String business, final String balanceField) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				Order o = buy(a, kind, r.param("prod_code"), r.param("prodta_no"), r.param(balanceField), business);
				return GatewayServer.Reply.ok(orderRow(o));
			}
		};
	}

	private GatewayServer.Function redeeming(final String kind) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				Order o = redeem(a, kind, r.param("prod_code"), r.param("prodta_no"), r.param("amount"));
				return GatewayServer.Reply.ok(orderRow(o));
			}
		};
	}

	private GatewayServer.Function cancelling(final String serialField) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				return GatewayServer.Reply.ok(orderRow(cancel(a, r.param(serialField))));
			}
		};
	}

	private static byte[] orderRow(Order o) {
		String no = String.valueOf(o.serialNo);
		GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no").column("entrust_no")
				.column("allot_no").column("batch_no").column("status");
		t.row("0", no, no, no, no, o.status);
		return t.toBytes(false);
	}

	private GatewayServer.Function holdings(final String kind) {
		return new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				String code = r.param("prod_code");
				GatewayServer.Table t = new GatewayServer.Table().column("prod_code", "产品代码").column("prod_name", "产品名称")
						.column("current_amount", "总份额").column("enable_amount", "可用份额").column("nav", "净值")
						.column("market_value", "市值").column("prodta_no").column("fund_account").column("client_id");
				synchronized (OtcDesk.this) {
					for (Share s : shares(a.fundAccount).values()) {
						if (!s.product.kind.equals(kind) || code != null && !code.equals(s.product.code)) {
							continue;
						}
						t.row(s.product.code, s.product.name, s.amount.setScale(2).toPlainString(),
								s.getEnable().setScale(2).toPlainString(), s.product.nav.toPlainString(),
								s.amount.multiply(s.product.nav).setScale(2, RoundingMode.HALF_UP).toPlainString(),
								s.product.taNo, a.fundAccount, a.clientId);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(code == null));
			}
		};
	}

	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}
}
