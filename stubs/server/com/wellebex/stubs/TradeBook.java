/*
 * Stand-in for the securities gateway's trading counter, which can't be had: a small in-memory book
 * of securities, accounts, holdings, orders and funds that the gateway stand-in answers from.
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟柜台的内存账本：证券、资金账号、持仓、委托、资金
 * <P>限价委托：买价不低于最新价、卖价不高于最新价时按最新价立即成交，否则挂单，行情变动时再撮合；
 * 挂单冻结资金（买）或可用数量（卖），撤单解冻</P>
 * <P>银证转账：每个资金账号签约的存管银行各有一个银行账户，转入、转出在银行余额与资金余额间划转</P>
 */
public final class TradeBook {

	/** 买卖方向 */
	public static final String BUY = "1";
	public static final String SELL = "2";

	/** 委托状态：已报、已成、已撤 */
	public static final String STATUS_REPORTED = "2";
	public static final String STATUS_CANCELLED = "6";
	public static final String STATUS_FILLED = "8";

	/** 业务错误，error_no 与 error_info 原样回给客户端 */
	public static final class TradeException extends Exception {
		private static final long serialVersionUID = 1L;
		public final int errorNo;

		public TradeException(int errorNo, String info) {
			super(info);
			this.errorNo = errorNo;
		}
	}

	/** 证券 */
	public static final class Security {
		public final String code;
		public final String name;
		/** 交易类别：1 上海，2 深圳 */
		public final String exchangeType;
		/** 行情代码类型，如 0x1101 上证A股 */
		public final int marketType;
		public final int decimals;
		public final BigDecimal preClose;
		BigDecimal lastPrice;

		Security(String code, String name, String exchangeType, int marketType, int decimals, String preClose, String lastPrice) {
			this.code = code;
			this.name = name;
			this.exchangeType = exchangeType;
			this.marketType = marketType;
			this.decimals = decimals;
			this.preClose = new BigDecimal(preClose);
			this.lastPrice = new BigDecimal(lastPrice);
		}

		public synchronized BigDecimal getLastPrice() {
			return lastPrice;
		}

		/** 涨停价：昨收上浮10% */
		public BigDecimal upPrice() {
			return preClose.multiply(new BigDecimal("1.1")).setScale(decimals, RoundingMode.HALF_UP);
		}

		/** 跌停价：昨收下浮10% */
		public BigDecimal downPrice() {
			return preClose.multiply(new BigDecimal("0.9")).setScale(decimals, RoundingMode.HALF_UP);
		}
	}

	/** 持仓 */
	public static final class Holding {
		public final Security security;
		long currentAmount;
		/** 挂单卖出冻结的数量 */
		long frozenAmount;
		BigDecimal costPrice;

		Holding(Security security, long amount, BigDecimal costPrice) {
			this.security = security;
			this.currentAmount = amount;
			this.costPrice = costPrice;
		}

		public long getCurrentAmount() {
			return currentAmount;
		}

		public long getEnableAmount() {
			return currentAmount - frozenAmount;
		}

		public BigDecimal getCostPrice() {
			return costPrice;
		}
	}

	/** 委托 */
	public static final class Order {
		public final int entrustNo;
		public final Account account;
		public final Security security;
		public final String bs;
		public final BigDecimal price;
		public final long amount;
		public final String date;
		public final String time;
		String status = STATUS_REPORTED;
		long businessAmount;
		BigDecimal businessPrice = BigDecimal.ZERO;

		Order(int entrustNo, Account account, Security security, String bs, BigDecimal price, long amount, Date when) {
			this.entrustNo = entrustNo;
			this.account = account;
			this.security = security;
			this.bs = bs;
			this.price = price;
			this.amount = amount;
			this.date = new SimpleDateFormat("yyyyMMdd").format(when);
			this.time = new SimpleDateFormat("HHmmss").format(when);
		}

		public String getStatus() {
			return status;
		}

		public long getBusinessAmount() {
			return businessAmount;
		}

		public BigDecimal getBusinessPrice() {
			return businessPrice;
		}

		/** 挂单中时冻结的资金（买单） */
		BigDecimal frozenBalance() {
			return price.multiply(BigDecimal.valueOf(amount));
		}
	}

	/** 签约的存管银行账户 */
	public static final class BankAccount {
		public final String bankNo;
		public final String bankName;
		public final String bankAccount;
		/** 币种：0 人民币 */
		public final String moneyType;
		final String bankPassword;
		/** 转入（银行转证券）、转出（证券转银行）、查余额各要哪个密码：银行密码|资金密码 两两一组，末位为启用 */
		public final String passwordRequire;
		BigDecimal balance;

		BankAccount(String bankNo, String bankName, String bankAccount, String moneyType, String bankPassword,
				String passwordRequire, String balance) {
			this.bankNo = bankNo;
			this.bankName = bankName;
			this.bankAccount = bankAccount;
			this.moneyType = moneyType;
			this.bankPassword = bankPassword;
			this.passwordRequire = passwordRequire;
			this.balance = new BigDecimal(balance).setScale(2);
		}

		public synchronized BigDecimal getBalance() {
			return balance;
		}

		/** 某方向（0 转入，1 转出，2 查余额）是否要银行密码、资金密码 */
		boolean needs(int direction, boolean bank) {
			String[] flags = passwordRequire.split("\\|");
			return "1".equals(flags[direction * 2 + (bank ? 0 : 1)]);
		}
	}

	/** 资金账号 */
	public static final class Account {
		public final String fundAccount;
		/** 交易密码，可经 201 修改 */
		String password;
		public final String clientId;
		public final String clientName;
		public final String branchNo;
		/** 股东账号，按交易类别 */
		final Map<String, String> stockAccounts = new LinkedHashMap<String, String>();
		/** 股东账户开通的权限（407 的 holder_rights，每个字母一项，如 i 优先股、k 报价回购），按交易类别 */
		final Map<String, String> holderRights = new LinkedHashMap<String, String>();
		BigDecimal currentBalance;
		BigDecimal frozenBalance = BigDecimal.ZERO;
		final Map<String, Holding> holdings = new LinkedHashMap<String, Holding>();
		final List<Order> orders = new ArrayList<Order>();
		/** 签约银行，按银行代码 */
		final Map<String, BankAccount> banks = new LinkedHashMap<String, BankAccount>();
		/** 登录后发出的会话号，后续请求可凭它代替密码 */
		String sessionNo;
		/** 资金密码（转账时校验）与通讯密码，开户时与交易密码相同，可经 201 分别修改（AccountDesk） */
		String fundPassword;
		String commPassword;

		Account(String fundAccount, String password, String clientId, String clientName, String branchNo, String balance) {
			this.fundAccount = fundAccount;
			this.password = password;
			this.fundPassword = password;
			this.commPassword = password;
			this.clientId = clientId;
			this.clientName = clientName;
			this.branchNo = branchNo;
			this.currentBalance = new BigDecimal(balance).setScale(2);
		}

		public String getStockAccount(String exchangeType) {
			return stockAccounts.get(exchangeType);
		}

		public String getHolderRights(String exchangeType) {
			String rights = holderRights.get(exchangeType);
			return rights == null ? "" : rights;
		}

		public BigDecimal getCurrentBalance() {
			return currentBalance;
		}

		public BigDecimal getEnableBalance() {
			return currentBalance.subtract(frozenBalance);
		}

		public BigDecimal getFrozenBalance() {
			return frozenBalance;
		}

		public String getSessionNo() {
			return sessionNo;
		}

		public BigDecimal getMarketValue() {
			BigDecimal value = BigDecimal.ZERO;
			for (Holding h : holdings.values()) {
				value = value.add(h.security.getLastPrice().multiply(BigDecimal.valueOf(h.currentAmount)));
			}
			return value.setScale(2, RoundingMode.HALF_UP);
		}

		public List<Holding> getHoldings() {
			return new ArrayList<Holding>(holdings.values());
		}

		public List<Order> getOrders() {
			return new ArrayList<Order>(orders);
		}

		public List<BankAccount> getBanks() {
			return new ArrayList<BankAccount>(banks.values());
		}

		public BankAccount getBank(String bankNo) {
			return banks.get(bankNo);
		}
	}

	private final Map<String, Security> securities = new LinkedHashMap<String, Security>();
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private int nextEntrustNo = 1001;
	private int nextSerialNo = 5001;
	private int nextSession = 1;

	/**
	 * 带几只证券、两个资金账号及其持仓的账本
	 */
	public static TradeBook createDefault() {
		TradeBook book = new TradeBook();
		book.addSecurity(new Security("600000", "浦发银行", "1", 0x1101, 2, "10.40", "10.50"));
		book.addSecurity(new Security("600036", "招商银行", "1", 0x1101, 2, "35.00", "35.20"));
		book.addSecurity(new Security("510050", "50ETF", "1", 0x1104, 3, "2.750", "2.761"));
		book.addSecurity(new Security("501018", "南方原油LOF", "1", 0x1104, 3, "1.000", "1.012"));
		book.addSecurity(new Security("000001", "平安银行", "2", 0x1201, 2, "12.20", "12.30"));
		book.addSecurity(new Security("000002", "万科A", "2", 0x1201, 2, "15.90", "15.80"));

		Account a = new Account("10000001", "111111", "C10000001", "张三", "1", "100000.00");
		a.stockAccounts.put("1", "A100000001");
		a.stockAccounts.put("2", "0100000001");
		book.accounts.put(a.fundAccount, a);
		book.addHolding(a, "600000", 1000, "9.80");
		book.addHolding(a, "000001", 500, "12.50");
		// 转入要银行密码，转出要资金密码，查余额要银行密码
		a.banks.put("1", new BankAccount("1", "工商银行", "6222020000000001", "0", "123456", "1|0|0|1|1|0|1", "200000.00"));
		a.banks.put("3", new BankAccount("3", "建设银行", "6227000000000001", "0", "654321", "1|0|0|1|1|0|1", "30000.00"));

		Account b = new Account("10000002", "222222", "C10000002", "李四", "2", "50000.00");
		b.stockAccounts.put("1", "A100000002");
		b.stockAccounts.put("2", "0100000002");
		book.accounts.put(b.fundAccount, b);
		book.addHolding(b, "600036", 200, "33.10");
		b.banks.put("2", new BankAccount("2", "农业银行", "6228480000000002", "0", "222222", "1|0|0|1|1|0|1", "80000.00"));
		// 客户C10000001的普通账户：10000001作信用账户时，担保品由此转入转出
		Account c = new Account("20000001", "111111", "C10000001", "张三", "1", "0.00");
		c.stockAccounts.put("1", "A100000001");
		c.stockAccounts.put("2", "0100000001");
		book.accounts.put(c.fundAccount, c);
		book.addHolding(c, "600000", 2000, "9.90");
		return book;
	}

	public synchronized void addSecurity(Security security) {
		securities.put(security.code, security);
	}

	private void addHolding(Account account, String code, long amount, String cost) {
		account.holdings.put(code, new Holding(securities.get(code), amount, new BigDecimal(cost)));
	}

	public synchronized Security getSecurity(String code) {
		return securities.get(code);
	}

	public synchronized List<Security> getSecurities() {
		return new ArrayList<Security>(securities.values());
	}

	/**
	 * 按代码前缀查找证券；exchangeType 为空时不限市场
	 */
	public synchronized List<Security> findSecurities(String codePrefix, String exchangeType) {
		List<Security> result = new ArrayList<Security>();
		if (codePrefix == null || codePrefix.length() == 0) {
			return result;
		}
		for (Security s : securities.values()) {
			if (s.code.startsWith(codePrefix)
					&& (exchangeType == null || exchangeType.length() == 0 || exchangeType.equals(s.exchangeType))) {
				result.add(s);
			}
		}
		return result;
	}

	/** 客户号下的各资金账号 */
	public synchronized List<Account> getAccountsOfClient(String clientId) {
		List<Account> result = new ArrayList<Account>();
		for (Account a : accounts.values()) {
			if (a.clientId.equals(clientId)) {
				result.add(a);
			}
		}
		return result;
	}

	public synchronized Account getAccount(String fundAccount) {
		return accounts.get(fundAccount);
	}

	/** 柜台为自己的业务开的账户 */
	synchronized void addAccount(Account account) {
		accounts.put(account.fundAccount, account);
	}

	/**
	 * 资金账号与密码登录，成功后发出新的会话号
	 */
	public synchronized Account login(String fundAccount, String password) throws TradeException {
		Account account = accounts.get(fundAccount);
		if (account == null) {
			throw new TradeException(-61, "资金账号" + fundAccount + "不存在");
		}
		if (!account.password.equals(password)) {
			throw new TradeException(-62, "密码错误");
		}
		account.sessionNo = "S" + (nextSession++) + account.fundAccount;
		return account;
	}

	/**
	 * 修改交易密码：旧密码须与账本中的一致，新密码不能为空，也不能与旧密码相同
	 */
	public synchronized void changePassword(Account account, String oldPassword, String newPassword) throws TradeException {
		if (oldPassword == null || !account.password.equals(oldPassword)) {
			throw new TradeException(-63, "原密码错误");
		}
		if (newPassword == null || newPassword.length() == 0) {
			throw new TradeException(-64, "新密码不能为空");
		}
		if (newPassword.equals(oldPassword)) {
			throw new TradeException(-65, "新密码不能与原密码相同");
		}
		account.password = newPassword;
	}

	/**
	 * 登录后的请求：凭密码或登录时发出的会话号
	 */
	public synchronized Account checkSession(String fundAccount, String password, String sessionNo) throws TradeException {
		Account account = fundAccount == null ? null : accounts.get(fundAccount);
		if (account != null) {
			if (password != null && password.length() > 0 && account.password.equals(password)) {
				return account;
			}
			if (sessionNo != null && sessionNo.length() > 0 && sessionNo.equals(account.sessionNo)) {
				return account;
			}
		}
		throw new TradeException(-20121012, "会话已失效，请重新登录");
	}

	/**
	 * 普通限价委托
	 */
	public synchronized Order entrust(Account account, String code, String exchangeType, String bs, String priceText, String amountText) throws TradeException {
		return entrust(account, code, exchangeType, bs, priceText, amountText, true);
	}

	/** market 为 false 时（股转协议委托）不与行情撮合，挂着等对手方 */
	synchronized Order entrust(Account account, String code, String exchangeType, String bs, String priceText, String amountText,
			boolean market) throws TradeException {
		Security security = securities.get(code);
		if (security == null || (exchangeType != null && exchangeType.length() > 0 && !exchangeType.equals(security.exchangeType))) {
			throw new TradeException(-51, "证券代码" + code + "不存在");
		}
		if (!BUY.equals(bs) && !SELL.equals(bs)) {
			throw new TradeException(-52, "买卖方向错误");
		}
		BigDecimal price;
		long amount;
		try {
			price = new BigDecimal(priceText.trim()).setScale(security.decimals, RoundingMode.HALF_UP);
			amount = new BigDecimal(amountText.trim()).longValueExact();
		} catch (RuntimeException e) {
			throw new TradeException(-53, "委托价格或数量错误");
		}
		if (amount <= 0) {
			throw new TradeException(-53, "委托数量必须大于0");
		}
		if (price.compareTo(security.upPrice()) > 0 || price.compareTo(security.downPrice()) < 0) {
			throw new TradeException(-54, "委托价格超出涨跌停范围[" + security.downPrice() + "," + security.upPrice() + "]");
		}
		if (BUY.equals(bs)) {
			if (amount % 100 != 0) {
				throw new TradeException(-55, "买入数量须为100的整数倍");
			}
			BigDecimal need = price.multiply(BigDecimal.valueOf(amount));
			if (need.compareTo(account.getEnableBalance()) > 0) {
				throw new TradeException(-56, "可用资金不足");
			}
			account.frozenBalance = account.frozenBalance.add(need);
		} else {
			Holding holding = account.holdings.get(code);
			if (holding == null || holding.getEnableAmount() < amount) {
				throw new TradeException(-57, "可卖数量不足");
			}
			holding.frozenAmount += amount;
		}
		Order order = new Order(nextEntrustNo++, account, security, bs, price, amount, new Date());
		account.orders.add(order);
		if (market) {
			match(order);
		}
		return order;
	}

	/**
	 * 撤单：只有已报未成的委托可撤，撤后解冻
	 */
	public synchronized Order cancel(Account account, String entrustNoText) throws TradeException {
		Order order = findOrder(account, entrustNoText);
		if (order == null) {
			throw new TradeException(-58, "委托" + entrustNoText + "不存在");
		}
		if (!STATUS_REPORTED.equals(order.status)) {
			throw new TradeException(-59, "委托" + order.entrustNo + "已成交或已撤销，不能撤单");
		}
		release(order);
		order.status = STATUS_CANCELLED;
		return order;
	}

	/**
	 * 银证转账：direction 1 银行转证券（银行余额转入资金余额），2 证券转银行（可用资金转出到银行）；
	 * 按该银行的密码要求校验银行密码、资金密码，成功时返回流水号
	 */
	public synchronized int transfer(Account account, String bankNo, String direction, String amountText,
			String bankPassword, String fundPassword) throws TradeException {
		BankAccount bank = bankNo == null ? null : account.banks.get(bankNo);
		if (bank == null) {
			throw new TradeException(-91, "未签约银行" + bankNo);
		}
		boolean in = "1".equals(direction);
		if (!in && !"2".equals(direction)) {
			throw new TradeException(-92, "转账方向错误");
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(amountText.trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			throw new TradeException(-93, "转账金额错误");
		}
		if (amount.signum() <= 0) {
			throw new TradeException(-93, "转账金额必须大于0");
		}
		if (bank.needs(in ? 0 : 1, true) && !bank.bankPassword.equals(bankPassword)) {
			throw new TradeException(-94, "银行密码错误");
		}
		if (bank.needs(in ? 0 : 1, false) && !account.fundPassword.equals(fundPassword)) {
			throw new TradeException(-62, "资金密码错误");
		}
		synchronized (bank) {
			if (in) {
				if (amount.compareTo(bank.balance) > 0) {
					throw new TradeException(-95, "银行余额不足");
				}
				bank.balance = bank.balance.subtract(amount);
				account.currentBalance = account.currentBalance.add(amount);
			} else {
				if (amount.compareTo(account.getEnableBalance()) > 0) {
					throw new TradeException(-96, "可取资金不足");
				}
				account.currentBalance = account.currentBalance.subtract(amount);
				bank.balance = bank.balance.add(amount);
			}
		}
		return nextSerialNo++;
	}

	public synchronized Order findOrder(Account account, String entrustNoText) {
		for (Order order : account.orders) {
			if (String.valueOf(order.entrustNo).equals(entrustNoText == null ? null : entrustNoText.trim())) {
				return order;
			}
		}
		return null;
	}

	/**
	 * 行情变动：更新最新价并撮合该证券的挂单
	 */
	public synchronized void setLastPrice(String code, String price) {
		Security security = securities.get(code);
		if (security == null) {
			throw new IllegalArgumentException("unknown security " + code);
		}
		synchronized (security) {
			security.lastPrice = new BigDecimal(price).setScale(security.decimals, RoundingMode.HALF_UP);
		}
		for (Account account : accounts.values()) {
			for (Order order : account.orders) {
				if (order.security == security && STATUS_REPORTED.equals(order.status)) {
					match(order);
				}
			}
		}
	}

	/**
	 * 买价不低于最新价或卖价不高于最新价时按最新价全部成交
	 */
	private void match(Order order) {
		BigDecimal last = order.security.getLastPrice();
		boolean crosses = BUY.equals(order.bs) ? order.price.compareTo(last) >= 0 : order.price.compareTo(last) <= 0;
		if (!crosses) {
			return;
		}
		fill(order, last);
	}

	/** 挂单按成交价 last 全部成交 */
	synchronized void fill(Order order, BigDecimal last) {
		Account account = order.account;
		release(order);
		BigDecimal turnover = last.multiply(BigDecimal.valueOf(order.amount));
		Holding holding = account.holdings.get(order.security.code);
		if (BUY.equals(order.bs)) {
			account.currentBalance = account.currentBalance.subtract(turnover);
			if (holding == null) {
				holding = new Holding(order.security, 0, BigDecimal.ZERO);
				account.holdings.put(order.security.code, holding);
			}
			// 成本价按持仓加权平均
			BigDecimal cost = holding.costPrice.multiply(BigDecimal.valueOf(holding.currentAmount)).add(turnover);
			holding.currentAmount += order.amount;
			holding.costPrice = cost.divide(BigDecimal.valueOf(holding.currentAmount), 3, RoundingMode.HALF_UP);
		} else {
			account.currentBalance = account.currentBalance.add(turnover);
			holding.currentAmount -= order.amount;
			if (holding.currentAmount == 0) {
				account.holdings.remove(order.security.code);
			}
		}
		order.businessAmount = order.amount;
		order.businessPrice = last;
		order.status = STATUS_FILLED;
	}

	/** 解冻挂单冻结的资金或数量 */
	private void release(Order order) {
		if (BUY.equals(order.bs)) {
			order.account.frozenBalance = order.account.frozenBalance.subtract(order.frozenBalance());
		} else {
			Holding holding = order.account.holdings.get(order.security.code);
			if (holding != null) {
				holding.frozenAmount -= order.amount;
			}
		}
	}
}
