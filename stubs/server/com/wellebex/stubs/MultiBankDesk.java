/*
 * Stand-in for the counter's multi-bank accounts: besides the main fund account a client keeps
 * auxiliary fund accounts, each tied to its own bank. It lists a client's fund accounts with their
 * balances and what can be moved (9602), moves money between two of them (9603, 主辅划转 and
 * 一键汇集) and lists the day's moves (9604). The main account is the TradeBook's own account; the
 * auxiliary accounts and their cash are kept here. Test code only; the app does not carry it.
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

/** 多银行：主资金账户（账本中的账户）与辅资金账户之间的资金划转 */
public final class MultiBankDesk {
	/** 辅资金账户 */
	public static final class Auxiliary {
		public final String fundAccount;
		public final String clientId;
		/** 同一客户的主资金账户 */
		public final String mainAccount;
		public final String bankNo;
		public final String bankName;
		BigDecimal balance;

		Auxiliary(String fundAccount, String clientId, String mainAccount, String bankNo, String bankName, String balance) {
			this.fundAccount = fundAccount;
			this.clientId = clientId;
			this.mainAccount = mainAccount;
			this.bankNo = bankNo;
			this.bankName = bankName;
			this.balance = new BigDecimal(balance).setScale(2);
		}

		public synchronized BigDecimal getBalance() {
			return balance;
		}
	}

	private final TradeBook book;
	private final Map<String, Auxiliary> auxiliaries = new LinkedHashMap<String, Auxiliary>();
	/** 当日划转：转出账户、转入账户、金额、时间 */
	private final List<String[]> moves = new ArrayList<String[]>();

	private MultiBankDesk(TradeBook book) {
		this.book = book;
	}

	static MultiBankDesk install(final GatewayServer gateway) {
		final MultiBankDesk desk = new MultiBankDesk(gateway.getBook());
		// 客户 C10000001：主账户 10000001 存管工商银行，辅账户 10000011 存管建设银行
		desk.auxiliaries.put("10000011", new Auxiliary("10000011", "C10000001", "10000001", "3", "建设银行", "20000.00"));
		gateway.register(103, 9602, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				// 查询形式（带标题行）：一键汇集列表与主辅划转都按查询结果读
				GatewayServer.Table t = new GatewayServer.Table().column("fund_account", "资金账号").column("bank_no").column("bank_name", "银行")
						.column("money_type").column("main_flag").column("current_balance", "资金余额").column("enable_balance", "可用资金")
						.column("collect_balance", "可划转");
				String main = money(a.getEnableBalance());
				t.row(a.fundAccount, a.getBanks().isEmpty() ? "" : a.getBanks().get(0).bankNo,
						a.getBanks().isEmpty() ? "" : a.getBanks().get(0).bankName, "0", "1", money(a.getCurrentBalance()), main, main);
				for (Auxiliary x : desk.auxiliariesOf(a)) {
					String balance = money(x.getBalance());
					t.row(x.fundAccount, x.bankNo, x.bankName, "0", "0", balance, balance, balance);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		gateway.register(103, 9603, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				String serial = desk.move(a, r.param("fund_account"), r.param("fund_account_in"), r.param("occur_balance"), r.param("money_type"));
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no").column("fund_account").column("fund_account_in");
				t.row(serial, r.param("fund_account"), r.param("fund_account_in"));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 9604, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no", "流水号").column("fund_account", "转出账户")
						.column("fund_account_in", "转入账户").column("occur_balance", "金额").column("curr_time", "时间");
				for (String[] m : desk.movesOf(a)) {
					t.row((Object[]) m);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		return desk;
	}

	/** 请求的 fund_account 可为辅账户（转出账户）：凭其客户主账户的会话号或密码 */
	TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		String fundAccount = r.param("fund_account");
		Auxiliary x;
		synchronized (this) {
			x = fundAccount == null ? null : auxiliaries.get(fundAccount);
		}
		return book.checkSession(x != null ? x.mainAccount : fundAccount, r.param("password"), r.param("SessionNo"));
	}

	synchronized List<Auxiliary> auxiliariesOf(TradeBook.Account a) {
		List<Auxiliary> list = new ArrayList<Auxiliary>();
		for (Auxiliary x : auxiliaries.values()) {
			if (x.clientId.equals(a.clientId)) {
				list.add(x);
			}
		}
		return list;
	}

	synchronized List<String[]> movesOf(TradeBook.Account a) {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] m : moves) {
			if (owns(a, m[1]) || owns(a, m[2])) {
				list.add(m);
			}
		}
		return list;
	}

	private boolean owns(TradeBook.Account a, String fundAccount) {
		Auxiliary x = auxiliaries.get(fundAccount);
		return a.fundAccount.equals(fundAccount) || x != null && x.clientId.equals(a.clientId);
	}

	/** 同一客户的两个不同资金账户之间划转人民币，不超过转出账户的可用资金 */
	String move(TradeBook.Account a, String out, String in, String amountText, String moneyType) throws TradeBook.TradeException {
		BigDecimal amount;
		try {
			amount = new BigDecimal(amountText.trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-9601, "划转金额不正确");
		}
		if (amount.signum() <= 0) {
			throw new TradeBook.TradeException(-9601, "划转金额必须大于0");
		}
		if (moneyType != null && !"0".equals(moneyType)) {
			throw new TradeBook.TradeException(-9602, "只能划转人民币");
		}
		synchronized (book) {
			synchronized (this) {
				if (out == null || in == null || out.equals(in) || !owns(a, out) || !owns(a, in)) {
					throw new TradeBook.TradeException(-9603, "转出、转入须为本客户的两个不同资金账户");
				}
				BigDecimal enable = out.equals(a.fundAccount) ? a.getEnableBalance() : auxiliaries.get(out).balance;
				if (amount.compareTo(enable) > 0) {
					throw new TradeBook.TradeException(-9604, "转出账户可用资金不足");
				}
				if (out.equals(a.fundAccount)) {
					a.currentBalance = a.currentBalance.subtract(amount);
				} else {
					auxiliaries.get(out).balance = auxiliaries.get(out).balance.subtract(amount);
				}
				if (in.equals(a.fundAccount)) {
					a.currentBalance = a.currentBalance.add(amount);
				} else {
					auxiliaries.get(in).balance = auxiliaries.get(in).balance.add(amount);
				}
				String serial = String.valueOf(96000 + moves.size() + 1);
				moves.add(new String[] {serial, out, in, amount.toPlainString(), new SimpleDateFormat("HHmmss").format(new Date())});
				return serial;
			}
		}
	}

	public synchronized Auxiliary getAuxiliary(String fundAccount) {
		return auxiliaries.get(fundAccount);
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
