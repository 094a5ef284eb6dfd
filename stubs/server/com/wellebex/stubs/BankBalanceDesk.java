/*
 * Stand-in for the counter's bank balance query (502, 银行余额): the client names one of the banks
 * his fund account is tied to and gives the passwords that bank's rule asks for (the third pair of
 * bank_password_require); the answer is that bank account's balance as the TradeBook keeps it, which
 * bank transfers (500) change. It also lists the banks of a client's fund accounts for the
 * multi-bank pages (9601): the main account's main bank first, then each auxiliary account's bank
 * (MultiBankDesk) with that account's number. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.RoundingMode;

/** 银行余额查询 */
final class BankBalanceDesk {
	private static final int QUERY = 2;

	private BankBalanceDesk() {
	}

	static void install(final GatewayServer gateway) {
		final TradeBook book = gateway.getBook();
		final MultiBankDesk multiBank = gateway.getMultiBank();
		gateway.register(103, 9601, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("bank_no").column("bank_name").column("bank_account").column("money_type")
						.column("fund_account").column("bank_password_require").column("main_flag");
				if (!a.getBanks().isEmpty()) {
					TradeBook.BankAccount b = a.getBanks().get(0);
					t.row(b.bankNo, b.bankName, b.bankAccount, b.moneyType, a.fundAccount, b.passwordRequire, "1");
				}
				for (MultiBankDesk.Auxiliary x : multiBank.auxiliariesOf(a)) {
					TradeBook.BankAccount b = a.getBank(x.bankNo);
					if (b != null) {
						t.row(b.bankNo, b.bankName, b.bankAccount, b.moneyType, x.fundAccount, b.passwordRequire, "0");
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 502, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				String bankNo = r.param("bank_no");
				TradeBook.BankAccount bank = bankNo == null ? null : a.getBank(bankNo);
				if (bank == null) {
					throw new TradeBook.TradeException(-91, "未签约银行" + bankNo);
				}
				if (bank.needs(QUERY, true) && !bank.bankPassword.equals(r.param("bank_password"))) {
					throw new TradeBook.TradeException(-94, "银行密码错误");
				}
				if (bank.needs(QUERY, false) && !a.fundPassword.equals(r.param("fund_password"))) {
					throw new TradeBook.TradeException(-62, "资金密码错误");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_info")
						.column("occur_balance");
				t.row("0", "", bank.getBalance().setScale(2, RoundingMode.HALF_UP).toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
