/*
 * Receives credentials from the account-opening flow and, when both are non-empty, sends a login
 * request. AccountHandler turns the reply into a trading session using those same stored
 * credentials.
 */
package com.wellebex.winner.helper;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

final class LoginEventListener implements MainActivity.OnCRHBaseEventListener {
	@Override
	public final void saveUser(String username, String passwrod) {
		JumpHelper.userName = username;
		JumpHelper.password = passwrod;
		// The values are stored before these checks, so empty input still replaces earlier
		// credentials but sends nothing.
		if (StringUtils.isEmpty((CharSequence) JumpHelper.userName)) {
			return;
		}
		if (StringUtils.isEmpty((CharSequence) JumpHelper.password)) {
			return;
		}
		AccountInfoRequest request = new AccountInfoRequest();
		request.setInputContent("1");
		request.setBranchNo("1001");
		request.setEntrustSafety("1");
		request.setContentType("0");
		request.setAccountContent(JumpHelper.userName);
		request.setPassword(JumpHelper.password);
		request.setMobile(AppContext.getInstance().getUserStore()
				.getUserTelephone());
		TradeRequests2.sendCommandNoForce(request, JumpHelper.resultHandler);
	}
}
