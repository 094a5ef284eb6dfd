/*
 * Stand-in for the counter's bank balance query (502, 银行余额): the client names one of the banks
 * his fund account is tied to and gives the passwords that bank's rule asks for (the third pair of
 * bank_password_require); the answer is that bank account's balance as the TradeBook keeps it, which
 * bank transfers (500) change. Test code only; the app does not carry it.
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
