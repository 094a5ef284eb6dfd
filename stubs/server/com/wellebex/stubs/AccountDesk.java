/*
 * Stand-in for the counter's account services, which can't be had: the three passwords of an
 * account (trade, fund, communication) and their changes. Kept on the TradeBook accounts.
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

/**
 * 模拟柜台的账户服务：密码修改 201（password_type 1资金 2交易 3通讯）
 */
public final class AccountDesk {

	private final TradeBook book;

	AccountDesk(TradeBook book) {
		this.book = book;
	}

	/** 修改一种密码：旧密码须与账本中的一致，新密码不能为空，也不能与旧密码相同 */
	public void changePassword(TradeBook.Account a, String kind, String oldPassword, String newPassword) throws TradeBook.TradeException {
		if (!"1".equals(kind) && !"3".equals(kind)) {
			book.changePassword(a, oldPassword, newPassword);
			return;
		}
		synchronized (book) {
			String current = "1".equals(kind) ? a.fundPassword : a.commPassword;
			if (oldPassword == null || !current.equals(oldPassword)) {
				throw new TradeBook.TradeException(-63, "原密码错误");
			}
			if (newPassword == null || newPassword.length() == 0) {
				throw new TradeBook.TradeException(-64, "新密码不能为空");
			}
			if (newPassword.equals(oldPassword)) {
				throw new TradeBook.TradeException(-65, "新密码不能与原密码相同");
			}
			if ("1".equals(kind)) {
				a.fundPassword = newPassword;
			} else {
				a.commPassword = newPassword;
			}
		}
	}

	public String getFundPassword(String fundAccount) {
		synchronized (book) {
			return book.getAccount(fundAccount).fundPassword;
		}
	}

	public String getCommPassword(String fundAccount) {
		synchronized (book) {
			return book.getAccount(fundAccount).commPassword;
		}
	}
}
