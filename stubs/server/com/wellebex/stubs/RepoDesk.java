/*
 * Stand-in for the gateway's repurchase and pledge counter, which can't be had. It keeps the repo
 * products (codes, days, rates) as securities of the TradeBook and each account's repo positions:
 * a reverse repo lends cash at the product's rate and returns principal and interest at maturity,
 * early termination and renewal change the position, and the queries list them; the business rights
 * an account opens (such as the quote repurchase agency right) are kept per account. Test code only;
 * the app does not carry it.
 */
package com.wellebex.stubs;

import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.core.data.protocol.model.message.RecordStore;
import com.wellebex.sdk.dataset.core.common.codec.RecordDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟回购柜台：回购品种（代码、天数、年利率）记为账本中的证券，另记各资金账号的回购持仓。
 * <P>债券逆回购（entrust_prop 4，entrust_bs 2）按品种利率借出资金，每张面值100元，到期日返还本金与利息；
 * 债券正回购（entrust_bs 1）按同一利率融入资金，到期日还本付息</P>
 */
public final class RepoDesk {

	/** 每张面值 */
	public static final BigDecimal FACE_VALUE = new BigDecimal("100");
	/** 回购委托属性 */
	public static final String PROP_REPO = "4";
	/** 持仓状态：持有、已到期、提前终止 */
	public static final String HELD = "0";
	public static final String MATURED = "1";
	public static final String TERMINATED = "2";

	/** 回购品种 */
	public static final class Product {
		public final TradeBook.Security security;
		/** 期限天数 */
		public final int days;

		/** 报价回购：提前购回年利率（%），续做标志（0 不可续做，1 可选，2 必续做），交易单位与上下限（元） */
		BigDecimal earlyRate;
		String postponeFlag = "0";
		long unit = 1000;
		long low = 1000;
		long high = 10000000;

		Product(TradeBook.Security security, int days) {
			this.security = security;
			this.days = days;
		}

		/** 年利率（%），即品种的最新价 */
		public BigDecimal getRate() {
			return security.getLastPrice();
		}
	}

	/** 一笔回购持仓 */
	public static final class Position {
		public final int entrustNo;
		public final TradeBook.Account account;
		public final Product product;
		/** 2 借出资金（逆回购），1 融入资金（正回购） */
		public final String bs;
		public final long amount;
		/** 本金；深圳报价回购可部分提前终止，余下的本金继续 */
		public BigDecimal principal;
		BigDecimal rate;
		int days;
		final Date start;
		String status = HELD;

		/** 报价回购：到期是否自动续做 */
		boolean renew;
		/** 报价回购：预约提前购回的日期，未预约为null */
		String reservedDate;
		/** 报价回购：此日期后到期不再续做，未设为null */
		String stopRenewDate;
		/** 提前终止时收回的本息 */
		BigDecimal returned;

		Position(int entrustNo, TradeBook.Account account, Product product, String bs, long amount, BigDecimal principal,
				BigDecimal rate, Date start) {
			this.entrustNo = entrustNo;
			this.account = account;
			this.product = product;
			this.bs = bs;
			this.amount = amount;
			this.principal = principal.setScale(2);
			this.rate = rate;
			this.days = product.days;
			this.start = start;
		}

		public BigDecimal getRate() {
			return rate;
		}

		public int getDays() {
			return days;
		}

		public String getStatus() {
			return status;
		}

		/** 到期日 */
		public Date getEndDate() {
			Calendar c = Calendar.getInstance();
			c.setTime(start);
			c.add(Calendar.DATE, days);
			return c.getTime();
		}

		/** 按天数计的利息：本金 × 年利率 × 天数 / 365 */
		public BigDecimal interest(int forDays) {
			return principal.multiply(rate).multiply(BigDecimal.valueOf(forDays))
					.divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
		}

		public BigDecimal getInterest() {
			return interest(days);
		}

		public boolean isRenew() {
			return renew;
		}

		public String getReservedDate() {
			return reservedDate;
		}

		public BigDecimal getReturned() {
			return returned;
		}
	}

	/** 质押或约定购回合约：质入（过户）的股份与融出的资金 */
	public static final class Contract {
		public final int contractNo;
		public final TradeBook.Account account;
		public final TradeBook.Security security;
		public final long amount;
		public final BigDecimal balance;
		public final String dateBack;
		public final String fundUsage;

		Contract(int contractNo, TradeBook.Account account, TradeBook.Security security, long amount, BigDecimal balance,
				String dateBack, String fundUsage) {
			this.contractNo = contractNo;
			this.account = account;
			this.security = security;
			this.amount = amount;
			this.balance = balance;
			this.dateBack = dateBack;
			this.fundUsage = fundUsage;
		}
	}

	/** 约定购回的初始交易额上限：标的股份市值的一半 */
	public static final BigDecimal AGREED_RATIO = new BigDecimal("0.5");

	private final List<Contract> contracts = new ArrayList<Contract>();
	private int nextContractNo = 9001;

	private final TradeBook book;
	private final Map<String, Product> products = new LinkedHashMap<String, Product>();
	/** 深圳报价回购（天天利财）品种，按品种代码；都挂在同一标准代码下 */
	private final Map<String, Product> szProducts = new LinkedHashMap<String, Product>();
	/** 深圳报价回购的标准代码 */
	public static final String SZ_STANDARD_CODE = "131990";
	/** 已签署逐笔冻结备付金协议（702）的资金账号 */
	private final java.util.Set<String> szAgreements = new java.util.HashSet<String>();
	/** 上海报价回购品种（205 开头），不在二级市场交易，只由 7700 列出 */
	private final Map<String, Product> quoteProducts = new LinkedHashMap<String, Product>();
	private final List<Position> positions = new ArrayList<Position>();
	/** 各资金账号质押入库的标准券张数，正回购以此为限 */
	private final Map<String, Long> standardBonds = new LinkedHashMap<String, Long>();
	private int nextEntrustNo = 8001;

	private RepoDesk(TradeBook book) {
		this.book = book;
		this.pledges = new PledgeDesk(book);
		// 上海 204 开头、深圳 131 开头的国债逆回购，价格为年利率（%）
		addProduct(new TradeBook.Security("204001", "GC001", "1", 0x1103, 3, "2.100", "2.350"), 1);
		addProduct(new TradeBook.Security("204007", "GC007", "1", 0x1103, 3, "2.400", "2.550"), 7);
		addProduct(new TradeBook.Security("131810", "R-001", "2", 0x1203, 3, "2.050", "2.300"), 1);
		standardBonds.put("10000001", 500L);
		addQuoteProduct("205007", "报价回购7天", 7, "2.800", "0.350", "1");
		addQuoteProduct("205030", "报价回购30天", 30, "3.200", "0.350", "2");
		addSzProduct("000701", "天天利7天", 7, "2.600", "0.300");
		addSzProduct("000714", "天天利14天", 14, "2.900", "0.300");
		szAgreements.add("10000001");
	}

	private void addSzProduct(String code, String name, int days, String rate, String earlyRate) {
		Product p = new Product(new TradeBook.Security(code, name, "2", 0x1203, 3, rate, rate), days);
		p.earlyRate = new BigDecimal(earlyRate);
		szProducts.put(code, p);
	}

	/**
	 * 深圳报价回购逐笔购买：须已签署逐笔冻结协议；按品种利率借出 balance 元，到期返还本息
	 */
	public Position szEntrust(TradeBook.Account account, String componentCode, String balanceText)
			throws TradeBook.TradeException {
		synchronized (book) {
			if (!szAgreements.contains(account.fundAccount)) {
				throw new TradeBook.TradeException(-88, "未签署逐笔冻结备付金协议");
			}
			Product product = szProducts.get(componentCode);
			if (product == null) {
				throw new TradeBook.TradeException(-81, "品种" + componentCode + "不存在");
			}
			long balance;
			try {
				balance = new BigDecimal(balanceText.trim()).longValueExact();
			} catch (RuntimeException e) {
				throw new TradeBook.TradeException(-53, "委托金额错误");
			}
			if (balance < product.low || balance % product.unit != 0) {
				throw new TradeBook.TradeException(-55, "委托金额须不低于" + product.low + "元且为" + product.unit + "元的整数倍");
			}
			BigDecimal principal = BigDecimal.valueOf(balance);
			if (principal.compareTo(account.getEnableBalance()) > 0) {
				throw new TradeBook.TradeException(-56, "可用资金不足");
			}
			account.currentBalance = account.currentBalance.subtract(principal);
			Position p = new Position(nextEntrustNo++, account, product, TradeBook.SELL, balance, principal, product.getRate(),
					new Date());
			positions.add(p);
			return p;
		}
	}

	private void addQuoteProduct(String code, String name, int days, String rate, String earlyRate, String postponeFlag) {
		Product p = new Product(new TradeBook.Security(code, name, "1", 0x1103, 3, rate, rate), days);
		p.earlyRate = new BigDecimal(earlyRate);
		p.postponeFlag = postponeFlag;
		quoteProducts.put(code, p);
	}

	/** 深圳报价回购品种，不是时为 null */
	public Product getSzProduct(String code) {
		return code == null ? null : szProducts.get(code);
	}

	public Product getQuoteProduct(String code) {
		synchronized (book) {
			return code == null ? null : quoteProducts.get(code);
		}
	}

	/**
	 * 报价回购新开回购：按品种利率借出 balance 元，须为交易单位的整数倍并在上下限内；
	 * renew 为到期自动续做（品种续做标志 2 时必续做，0 时不可续做）
	 */
	public Position quoteEntrust(TradeBook.Account account, String code, String balanceText, boolean renew)
			throws TradeBook.TradeException {
		synchronized (book) {
			Product product = quoteProducts.get(code);
			if (product == null) {
				throw new TradeBook.TradeException(-81, "证券代码" + code + "不是报价回购品种");
			}
			long balance;
			try {
				balance = new BigDecimal(balanceText.trim()).longValueExact();
			} catch (RuntimeException e) {
				throw new TradeBook.TradeException(-53, "回购金额错误");
			}
			if (balance < product.low || balance > product.high || balance % product.unit != 0) {
				throw new TradeBook.TradeException(-55, "回购金额须在" + product.low + "至" + product.high + "元之间且为"
						+ product.unit + "元的整数倍");
			}
			BigDecimal principal = BigDecimal.valueOf(balance);
			if (principal.compareTo(account.getEnableBalance()) > 0) {
				throw new TradeBook.TradeException(-56, "可用资金不足");
			}
			account.currentBalance = account.currentBalance.subtract(principal);
			Position p = new Position(nextEntrustNo++, account, product, TradeBook.SELL, balance, principal,
					product.getRate(), new Date());
			p.renew = "2".equals(product.postponeFlag) || "1".equals(product.postponeFlag) && renew;
			positions.add(p);
			return p;
		}
	}

	/** 可融资的标准券张数：入库标准券减去持有中的正回购 */
	public long getFinanceAmount(TradeBook.Account account) {
		synchronized (book) {
			Long bonds = standardBonds.get(account.fundAccount);
			long left = bonds == null ? 0 : bonds;
			for (Position p : getPositions(account)) {
				if (HELD.equals(p.status) && TradeBook.BUY.equals(p.bs)) {
					left -= p.amount;
				}
			}
			return left;
		}
	}

	private void addProduct(TradeBook.Security security, int days) {
		book.addSecurity(security);
		products.put(security.code, new Product(security, days));
	}

	public Product getProduct(String code) {
		synchronized (book) {
			return code == null ? null : products.get(code);
		}
	}

	public List<Position> getPositions(TradeBook.Account account) {
		synchronized (book) {
			settle(new Date());
			List<Position> result = new ArrayList<Position>();
			for (Position p : positions) {
				if (p.account == account) {
					result.add(p);
				}
			}
			return result;
		}
	}

	/**
	 * 回购委托：逆回购扣减可用资金记为借出本金，正回购增加资金记为负债；委托按品种利率即时成交，
	 * 同时记入账号的当日委托
	 */
	public Position entrust(TradeBook.Account account, String code, String bs, String rateText, String amountText)
			throws TradeBook.TradeException {
		synchronized (book) {
			Product product = products.get(code);
			if (product == null) {
				throw new TradeBook.TradeException(-81, "证券代码" + code + "不是回购品种");
			}
			if (!TradeBook.BUY.equals(bs) && !TradeBook.SELL.equals(bs)) {
				throw new TradeBook.TradeException(-52, "买卖方向错误");
			}
			BigDecimal rate;
			long amount;
			try {
				rate = new BigDecimal(rateText.trim()).setScale(product.security.decimals, RoundingMode.HALF_UP);
				amount = new BigDecimal(amountText.trim()).longValueExact();
			} catch (RuntimeException e) {
				throw new TradeBook.TradeException(-53, "委托利率或数量错误");
			}
			if (amount <= 0 || amount % 10 != 0) {
				throw new TradeBook.TradeException(-55, "回购数量须为10张的整数倍");
			}
			if (rate.signum() <= 0) {
				throw new TradeBook.TradeException(-54, "回购利率须大于0");
			}
			Date now = new Date();
			Position p = new Position(nextEntrustNo++, account, product, bs, amount,
					FACE_VALUE.multiply(BigDecimal.valueOf(amount)), rate, now);
			if (TradeBook.SELL.equals(bs)) {
				if (p.principal.compareTo(account.getEnableBalance()) > 0) {
					throw new TradeBook.TradeException(-56, "可用资金不足");
				}
				account.currentBalance = account.currentBalance.subtract(p.principal);
			} else {
				if (amount > getFinanceAmount(account)) {
					throw new TradeBook.TradeException(-82, "可融资标准券不足");
				}
				account.currentBalance = account.currentBalance.add(p.principal);
			}
			positions.add(p);
			TradeBook.Order order = new TradeBook.Order(p.entrustNo, account, product.security, bs, rate, amount, now);
			order.status = TradeBook.STATUS_FILLED;
			order.businessAmount = amount;
			order.businessPrice = rate;
			account.orders.add(order);
			return p;
		}
	}

	/**
	 * 约定购回初始交易：客户把 amount 股过户给券商，换得 balance 元，约定 dateBack 购回；
	 * 交易额不得超过这些股份市值的一半，购回日须晚于初始交易日
	 */
	public Contract agreedApply(TradeBook.Account account, String code, String amountText, String balanceText,
			String entrustDate, String dateBack, String fundUsage) throws TradeBook.TradeException {
		synchronized (book) {
			TradeBook.Holding holding = account.holdings.get(code);
			long amount;
			BigDecimal balance;
			try {
				amount = new BigDecimal(amountText.trim()).longValueExact();
				balance = new BigDecimal(balanceText.trim()).setScale(2, RoundingMode.HALF_UP);
			} catch (RuntimeException e) {
				throw new TradeBook.TradeException(-53, "标的数量或交易金额错误");
			}
			if (holding == null || amount <= 0 || holding.getEnableAmount() < amount) {
				throw new TradeBook.TradeException(-57, "可用标的数量不足");
			}
			BigDecimal limit = holding.security.getLastPrice().multiply(BigDecimal.valueOf(amount)).multiply(AGREED_RATIO);
			if (balance.signum() <= 0 || balance.compareTo(limit) > 0) {
				throw new TradeBook.TradeException(-58, "初始交易金额须大于0且不超过标的市值的一半（" + limit.setScale(2, RoundingMode.DOWN) + "元）");
			}
			if (dateBack == null || entrustDate == null || dateBack.compareTo(entrustDate) <= 0) {
				throw new TradeBook.TradeException(-59, "购回日期须晚于初始交易日期");
			}
			holding.currentAmount -= amount;
			account.currentBalance = account.currentBalance.add(balance);
			Contract c = new Contract(nextContractNo++, account, holding.security, amount, balance, dateBack, fundUsage);
			contracts.add(c);
			return c;
		}
	}

	public List<Contract> getContracts(TradeBook.Account account) {
		synchronized (book) {
			List<Contract> result = new ArrayList<Contract>();
			for (Contract c : contracts) {
				if (c.account == account) {
					result.add(c);
				}
			}
			return result;
		}
	}

	/**
	 * 深圳报价回购提前终止：按提前终止利率与已占用天数为 balance 元计息，本息当即回到资金余额；
	 * 全部终止时合约了结，部分终止时余下本金继续
	 */
	public Position szTerminate(TradeBook.Account account, String serialNo, String balanceText) throws TradeBook.TradeException {
		synchronized (book) {
			settle(new Date());
			Position p = null;
			for (Position q : positions) {
				if (q.account == account && String.valueOf(q.entrustNo).equals(serialNo) && HELD.equals(q.status)
						&& szProducts.containsKey(q.product.security.code)) {
					p = q;
				}
			}
			if (p == null) {
				throw new TradeBook.TradeException(-84, "没有流水号为" + serialNo + "的未到期合约");
			}
			BigDecimal balance;
			try {
				balance = new BigDecimal(balanceText.trim()).setScale(2, RoundingMode.HALF_UP);
			} catch (RuntimeException e) {
				throw new TradeBook.TradeException(-53, "终止金额错误");
			}
			if (balance.signum() <= 0 || balance.compareTo(p.principal) > 0) {
				throw new TradeBook.TradeException(-55, "终止金额须大于0且不超过合约金额" + p.principal);
			}
			int held = (int) ((System.currentTimeMillis() - p.start.getTime()) / 86400000L);
			BigDecimal interest = balance.multiply(p.product.earlyRate).multiply(BigDecimal.valueOf(held))
					.divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
			p.returned = balance.add(interest);
			account.currentBalance = account.currentBalance.add(p.returned);
			p.principal = p.principal.subtract(balance);
			if (p.principal.signum() == 0) {
				p.status = TERMINATED;
			}
			return p;
		}
	}

	/** 账号的一笔持有中的报价回购，按委托编号（流水号） */
	private Position heldQuote(TradeBook.Account account, String serialNo) throws TradeBook.TradeException {
		settle(new Date());
		for (Position p : positions) {
			if (p.account == account && String.valueOf(p.entrustNo).equals(serialNo) && quoteProducts.containsKey(p.product.security.code)) {
				if (!HELD.equals(p.status)) {
					throw new TradeBook.TradeException(-83, "回购" + serialNo + "已了结");
				}
				return p;
			}
		}
		throw new TradeBook.TradeException(-84, "没有流水号为" + serialNo + "的报价回购");
	}

	/** 提前购回：按提前购回利率与已占用天数计息，本息当即回到资金余额 */
	public Position earlyTerminate(TradeBook.Account account, String serialNo) throws TradeBook.TradeException {
		synchronized (book) {
			Position p = heldQuote(account, serialNo);
			int held = (int) ((System.currentTimeMillis() - p.start.getTime()) / 86400000L);
			BigDecimal interest = p.principal.multiply(p.product.earlyRate).multiply(BigDecimal.valueOf(held))
					.divide(new BigDecimal("36500"), 2, RoundingMode.HALF_UP);
			p.returned = p.principal.add(interest);
			account.currentBalance = account.currentBalance.add(p.returned);
			p.status = TERMINATED;
			return p;
		}
	}

	/** 预约提前购回（operation 0，date 为空时取下一日）或取消预约（operation 1） */
	public Position reserve(TradeBook.Account account, String serialNo, String operation, String date)
			throws TradeBook.TradeException {
		synchronized (book) {
			Position p = heldQuote(account, serialNo);
			if ("1".equals(operation)) {
				if (p.reservedDate == null) {
					throw new TradeBook.TradeException(-85, "该笔回购没有预约");
				}
				p.reservedDate = null;
			} else {
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DATE, 1);
				p.reservedDate = date == null || date.trim().length() == 0 ? yyyymmdd(c.getTime()) : date.trim();
			}
			return p;
		}
	}

	/**
	 * 续约操作（operation_type）：0 续约（到期自动续做），1 取消续约，2 续约至 date（此日后到期不再续做）；
	 * 不可续做的品种不能续约，必续做的品种不能取消
	 */
	public Position postpone(TradeBook.Account account, String serialNo, String operation, String date)
			throws TradeBook.TradeException {
		synchronized (book) {
			Position p = heldQuote(account, serialNo);
			String flag = p.product.postponeFlag;
			if ("0".equals(operation) || "2".equals(operation)) {
				if ("0".equals(flag)) {
					throw new TradeBook.TradeException(-86, p.product.security.name + "不可续约");
				}
				p.renew = true;
				p.stopRenewDate = "2".equals(operation) && date != null && date.trim().length() > 0
						? date.trim().replace("-", "") : null;
			} else if ("1".equals(operation)) {
				if (!"1".equals(flag)) {
					throw new TradeBook.TradeException(-86, p.product.security.name + "不可取消续约");
				}
				p.renew = false;
				p.stopRenewDate = null;
			} else {
				throw new TradeBook.TradeException(-87, "不支持的续约操作" + operation);
			}
			return p;
		}
	}

	public String getStopRenewDate(Position p) {
		synchronized (book) {
			return p.stopRenewDate;
		}
	}

	/** 到期结算：到期日不晚于 day 的持有中回购，逆回购收回本息，正回购还本付息 */
	public void settle(Date day) {
		synchronized (book) {
			String today = yyyymmdd(day);
			for (Position p : positions) {
				while (HELD.equals(p.status) && p.renew && yyyymmdd(p.getEndDate()).compareTo(today) <= 0
						&& (p.stopRenewDate == null || yyyymmdd(p.getEndDate()).compareTo(p.stopRenewDate) < 0)) {
					// 续做：利息入账，本金按品种当前利率再做一期
					p.account.currentBalance = p.account.currentBalance.add(p.getInterest());
					p.rate = p.product.getRate();
					p.days += p.product.days;
				}
				if (HELD.equals(p.status) && yyyymmdd(p.getEndDate()).compareTo(today) <= 0) {
					BigDecimal total = p.principal.add(p.getInterest());
					p.account.currentBalance = TradeBook.SELL.equals(p.bs) ? p.account.currentBalance.add(total)
							: p.account.currentBalance.subtract(total);
					p.status = MATURED;
				}
			}
		}
	}

	/** 股票质押回购的合约 */
	private final PledgeDesk pledges;

	public PledgeDesk getPledges() {
		return pledges;
	}

	/** 报价回购代理登记（AgencyDesk.install 放入） */
	AgencyDesk agency;

	public AgencyDesk getAgency() {
		return agency;
	}

	/** 资金账号已开通的业务权限：账户数据字符（O 为报价回购代理业务的权益） */
	private final Map<String, String> accountData = new LinkedHashMap<String, String>();

	public synchronized String getAccountData(String fundAccount) {
		String data = accountData.get(fundAccount);
		return data == null ? "" : data;
	}

	/** 开通一项业务权限：account_data_char 须为一个字母，已开通时不变 */
	synchronized String openRight(TradeBook.Account a, String c) throws TradeBook.TradeException {
		if (c == null || !c.matches("[A-Za-z]")) {
			throw new TradeBook.TradeException(-601, "业务权限代码错误");
		}
		String data = getAccountData(a.fundAccount);
		if (data.indexOf(c) < 0) {
			data = data + c;
			accountData.put(a.fundAccount, data);
		}
		return data;
	}

	static String yyyymmdd(Date d) {
		return new SimpleDateFormat("yyyyMMdd").format(d);
	}

	/** 在网关上登记：回购代码的委托、可委托数量及持仓查询由本柜台回答，其余仍由原功能处理 */
	public static RepoDesk install(final GatewayServer gateway) {
		final RepoDesk desk = new RepoDesk(gateway.getBook());
		for (int f : new int[] { 302, 7764 }) {
			final GatewayServer.Function prior = gateway.function(103, f);
			gateway.register(103, f, new GatewayServer.Function() {
				public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
					if (desk.getProduct(r.param("stock_code")) == null) {
						return prior.handle(r);
					}
					Position p = desk.entrust(desk.session(r), r.param("stock_code"), r.param("entrust_bs"),
							r.param("entrust_price"), r.param("entrust_amount"));
					GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code").column("entrust_status");
					t.row(String.valueOf(p.entrustNo), p.product.security.code, TradeBook.STATUS_FILLED);
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
			});
		}
		// 300 可委托数量：逆回购为可用资金可借出的张数（10张的整数倍），另带资金占用天数
		final GatewayServer.Function priorEnable = gateway.function(103, 300) != null ? gateway.function(103, 300)
				: gateway.function(null, 300);
		gateway.register(103, 300, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Product product = desk.getProduct(r.param("stock_code"));
				if (product == null) {
					return priorEnable.handle(r);
				}
				TradeBook.Account a = desk.session(r);
				long enable = a.getEnableBalance().divide(FACE_VALUE, 0, RoundingMode.DOWN).longValue() / 10 * 10;
				GatewayServer.Table t = new GatewayServer.Table().column("enable_amount").column("fund_used_days");
				t.row(String.valueOf(enable), String.valueOf(product.days));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 409 债券融资可用数量（BondFinancing）：可融资的标准券张数
		gateway.register(103, 409, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("bond_fin_amount").column("stock_code");
				t.row(String.valueOf(desk.getFinanceAmount(a)), r.param("stock_code"));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7700 报价回购品种；7701 品种额度与可用资金；7702 新开回购；28427 品种利率档位
		gateway.register(103, 7700, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "品种代码").column("stock_name", "品种名称")
						.column("bond_term", "期限").column("expire_year_rate", "到期年收益率").column("preend_year_rate", "提前购回年收益率")
						.column("code_postpone_flag").column("buy_flag").column("low_balance").column("high_balance").column("buy_unit")
						.column("postpone_name").column("enable_quota").column("exchange_type").column("end_date_flag");
				for (Product p : desk.quoteProducts.values()) {
					t.row(p.security.code, p.security.name, p.days + "天", p.getRate().toPlainString(), p.earlyRate.toPlainString(),
							p.postponeFlag, "1", String.valueOf(p.low), String.valueOf(p.high), String.valueOf(p.unit),
							"0".equals(p.postponeFlag) ? "不续做" : "自动续做", String.valueOf(p.high), p.security.exchangeType, "0");
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 7701, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				Product p = desk.getQuoteProduct(r.param("stock_code"));
				if (p == null) {
					throw new TradeBook.TradeException(-81, "证券代码" + r.param("stock_code") + "不是报价回购品种");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("enable_quota").column("enable_balance");
				t.row(p.security.code, String.valueOf(p.high), a.getEnableBalance().toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 7702, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				String balance = r.param("entrust_balance") != null ? r.param("entrust_balance") : r.param("entrust_amount");
				Position p = desk.quoteEntrust(a, r.param("stock_code"), balance, "1".equals(r.param("continue_flag")));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code");
				t.row(String.valueOf(p.entrustNo), p.product.security.code);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 28427, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				desk.session(r);
				Product p = desk.getQuoteProduct(r.param("stock_code"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "品种代码").column("low_balance", "金额下限")
						.column("high_balance", "金额上限").column("expire_year_rate", "到期年收益率");
				if (p != null) {
					t.row(p.security.code, String.valueOf(p.low), String.valueOf(p.high), p.getRate().toPlainString());
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7721 可提前购回的报价回购（AdvanceBuyRequest）：持有中的各笔，流水号即委托编号
		gateway.register(103, 7721, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no", "流水号").column("stock_code", "品种代码")
						.column("stock_name", "品种名称").column("entrust_balance", "回购金额").column("expire_year_rate", "年收益率")
						.column("entrust_date", "委托日期").column("end_date", "到期日期").column("prev_status", "预约状态")
						.column("appterm_day", "预约日期").column("exchange_type").column("stock_account").column("advance_buy_flag")
						.column("appterm_flag");
				for (Position p : desk.getPositions(a)) {
					TradeBook.Security s = p.product.security;
					if (!HELD.equals(p.status) || !desk.quoteProducts.containsKey(s.code)) {
						continue;
					}
					t.row(String.valueOf(p.entrustNo), s.code, s.name, p.principal.toPlainString(), p.rate.toPlainString(),
							yyyymmdd(p.start), yyyymmdd(p.getEndDate()), p.reservedDate == null ? "未预约" : "已预约",
							p.reservedDate == null ? "" : p.reservedDate, s.exchangeType, a.getStockAccount(s.exchangeType), "1",
							p.reservedDate == null ? "0" : "1");
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7704 立即购回（ImmediateRepurchaseRequest）；7705 预约购回与取消预约（RepurchaseReservationRequest）
		gateway.register(103, 7704, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Position p = desk.earlyTerminate(desk.session(r), r.param("serial_no"));
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no").column("entrust_balance");
				t.row(String.valueOf(p.entrustNo), p.returned.toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 7705, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Position p = desk.reserve(desk.session(r), r.param("serial_no"), r.param("operation_type"), r.param("pre_date"));
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no").column("appterm_day");
				t.row(String.valueOf(p.entrustNo), p.reservedDate == null ? "" : p.reservedDate);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 6304 报价回购品种的证券信息与业务标志（StockInfoRequest，带 stock_code 时只答该品种）：名称、市场、可否新开、预约要否选日期、可否续约操作
		gateway.register(103, 6304, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("buy_flag").column("appterm_date_flag")
						.column("end_date_flag").column("stock_name").column("exchange_type");
				String code = r.param("stock_code");
				for (Product p : desk.quoteProducts.values()) {
					if (code != null && code.length() > 0 && !code.equals(p.security.code)) {
						continue;
					}
					t.row(p.security.code, "1", "1", "0".equals(p.postponeFlag) ? "0" : "1", p.security.name, p.security.exchangeType);
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7727 续约台账（展期调整）：持有中的报价回购及可做的续约操作；7703 续约操作（EntrustOperationRequest）
		gateway.register(103, 7727, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no", "流水号").column("stock_code", "品种代码")
						.column("stock_name", "品种名称").column("entrust_balance", "回购金额").column("postpone_name", "续约状态")
						.column("end_date", "到期日期").column("entrust_no").column("entrust_date").column("exchange_type")
						.column("stock_account").column("can_postpone_flag").column("cancel_flag").column("entrust_type");
				for (Position p : desk.getPositions(a)) {
					TradeBook.Security s = p.product.security;
					if (!HELD.equals(p.status) || !desk.quoteProducts.containsKey(s.code)) {
						continue;
					}
					// 1 可续约；3 续约中，可取消续约（展期调整）或预约不再续做（不再续做预约）
					String flag = "0".equals(p.product.postponeFlag) ? "" : !p.renew ? "1" : "3";
					t.row(String.valueOf(p.entrustNo), s.code, s.name, p.principal.toPlainString(), p.renew ? "自动续约" : "不续约",
							yyyymmdd(p.getEndDate()), String.valueOf(p.entrustNo), yyyymmdd(p.start), s.exchangeType,
							a.getStockAccount(s.exchangeType), flag, "0", "1");
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		gateway.register(103, 7703, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Position p = desk.postpone(desk.session(r), r.param("serial_no"), r.param("operation_type"), r.param("pre_date"));
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no").column("entrust_no");
				t.row(String.valueOf(p.entrustNo), String.valueOf(p.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7770 约定购回初始交易申请
		gateway.register(103, 7770, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Contract c = desk.agreedApply(desk.session(r), r.param("stock_code"), r.param("entrust_amount"),
						r.param("entrust_balance"), r.param("entrust_date"), r.param("date_back"), r.param("fund_usage"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code").column("entrust_balance");
				t.row(String.valueOf(c.contractNo), c.security.code, c.balance.toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28516 深圳报价回购品种；28524 逐笔冻结协议状态（0 已签署，1 未签署）；28517 逐笔购买
		gateway.register(103, 28516, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				GatewayServer.Table t = new GatewayServer.Table().column("component_code").column("component_name").column("bond_term")
						.column("buy_unit").column("low_balance").column("expire_year_rate").column("preend_year_rate")
						.column("stock_code").column("exchange_type");
				for (Product p : desk.szProducts.values()) {
					t.row(p.security.code, p.security.name, p.days + "天", String.valueOf(p.unit), String.valueOf(p.low),
							p.getRate().toPlainString(), p.earlyRate.toPlainString(), SZ_STANDARD_CODE, "2");
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 28524, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("fund_account").column("account_status").column("reserve_balance");
				t.row(a.fundAccount, desk.szAgreements.contains(a.fundAccount) ? "0" : "1", "0.00");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 28517, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Position p = desk.szEntrust(desk.session(r), r.param("component_code"), r.param("entrust_balance"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("end_date");
				t.row(String.valueOf(p.entrustNo), yyyymmdd(p.getEndDate()));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28520 深圳报价回购未到期合约（ActionFundRequest，action_in 1 提前终止、2 大额预约终止）；28518 提前终止
		gateway.register(103, 28520, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("component_code", "品种代码").column("component_name", "品种名称")
						.column("entrust_balance", "合约金额").column("end_date", "到期日期").column("serial_no").column("entrust_date")
						.column("exchange_type").column("stock_account");
				for (Position p : desk.getPositions(a)) {
					if (HELD.equals(p.status) && desk.szProducts.containsKey(p.product.security.code)) {
						t.row(p.product.security.code, p.product.security.name, p.principal.toPlainString(), yyyymmdd(p.getEndDate()),
								String.valueOf(p.entrustNo), yyyymmdd(p.start), "2", a.getStockAccount("2"));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		gateway.register(103, 28518, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Position p = desk.szTerminate(desk.session(r), r.param("serial_no"), r.param("entrust_balance"));
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("serial_no").column("entrust_balance");
				t.row(String.valueOf(p.entrustNo), String.valueOf(p.entrustNo), p.returned.toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		desk.pledges.registerWith(desk, gateway);
		// 225 开通业务权限（account_data_char），回答开通标志与账户数据
		gateway.register(103, 225, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				String data = desk.openRight(desk.session(r), r.param("account_data_char"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("account_flag").column("account_data");
				t.row("0", "1", data);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 403 持仓查询：账本的持仓之后列出持有中的回购，成本价为回购利率，市值为本金
		final GatewayServer.Function priorHold = gateway.function(103, 403);
		gateway.register(103, 403, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				GatewayServer.Reply reply = priorHold.handle(r);
				TradeBook.Account a = desk.session(r);
				RecordStore store = RecordDecoder.decode(reply.body, "UTF8");
				DatasetImpl ds = (DatasetImpl) store.getRecord(0);
				String code = r.param("stock_code");
				String exchangeType = r.param("exchange_type");
				for (Position p : desk.getPositions(a)) {
					TradeBook.Security s = p.product.security;
					if (!HELD.equals(p.status) || !desk.products.containsKey(s.code) || code != null && !code.equals(s.code)
							|| exchangeType != null && !exchangeType.equals(s.exchangeType)) {
						continue;
					}
					ds.appendRow();
					ds.putString("stock_code", s.code);
					ds.putString("stock_name", s.name);
					ds.putString("current_amount", String.valueOf(p.amount));
					ds.putString("enable_amount", "0");
					ds.putString("cost_price", p.rate.toPlainString());
					ds.putString("last_price", s.getLastPrice().toPlainString());
					ds.putString("market_value", p.principal.toPlainString());
					ds.putString("income_balance", p.getInterest().toPlainString());
					ds.putString("exchange_type", s.exchangeType);
					ds.putString("stock_account", a.getStockAccount(s.exchangeType));
				}
				return GatewayServer.Reply.ok(ds);
			}
		});
		return desk;
	}

	TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}
}
