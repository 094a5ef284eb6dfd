/*
 * Turns the user name and password that MainActivity reports through saveUser into an account
 * login request, once HomeFunctionButtons has registered this listener on a "1-62" tap. Both
 * values and the built AccountInfoRequest are stored on the owner. The reply goes to the owner's
 * messageHandler, whose status-200 branch reads these fields back to build the client session.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

final class HomeCrhEventListener implements MainActivity.OnCRHBaseEventListener {
	final HomeFunctionButtons owner;

	HomeCrhEventListener(HomeFunctionButtons homeFunctionButtons) {
		owner = homeFunctionButtons;
	}

	@Override
	public final void saveUser(String userName, String password) {
		// 登录成功,存储信息
		owner.userAccount = userName;
		owner.userPassword = password;
		// If either value is empty, the owner's fields are still overwritten, but no request is
		// sent and loginInfo keeps its previous value.
		if (!StringUtils.isEmpty((CharSequence)owner.userAccount) && !StringUtils.isEmpty((CharSequence)owner.userPassword)) {
			owner.loginInfo = new AccountInfoRequest();
			owner.loginInfo.setEntrustSafety("1");
			owner.loginInfo.setBranchNo("1001");
			owner.loginInfo.setInputContent("1");
			owner.loginInfo.setContentType("0");
			owner.loginInfo.setAccountContent(owner.userAccount);
			owner.loginInfo.setPassword(owner.userPassword);
			owner.loginInfo.setOpStation(AppContext.getInstance().getUserStore().getUserTelephone());
			TradeRequests2.sendCommandNoForce(owner.loginInfo, owner.messageHandler);
		}
	}
	
}
