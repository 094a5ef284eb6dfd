/*
 * Receives the saveUser event and stores its account and phone values on RollingAdvertiseWidget.
 * When both are non-empty, it builds an AccountInfoRequest from them with fixed field values and
 * sends it, with the widget's handler as the reply target.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.torvora.app.sjkh.MainActivity.OnCRHBaseEventListener;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

final class CrhEventListener implements OnCRHBaseEventListener {
	final RollingAdvertiseWidget owner;

	CrhEventListener(RollingAdvertiseWidget widget) {
		owner = widget;
	}

	@Override
	public void saveUser(String account, String phone) {
		owner.accountContent = account;
		owner.password = phone;
		// If either value is empty, the stored fields are still updated but no request is sent.
		if (!StringUtils.isEmpty(owner.accountContent) && !StringUtils.isEmpty(owner.password)) {
			// A new request object replaces any earlier one. The reply goes to
			// owner.handler.
			owner.sessionInfo = new AccountInfoRequest();
			owner.sessionInfo.setEntrustSafety("1");
			owner.sessionInfo.setBranchNo("1001");
			owner.sessionInfo.setInputContent("1");
			owner.sessionInfo.setContentType("0");
			owner.sessionInfo.setAccountContent(owner.accountContent);
			owner.sessionInfo.setPassword(owner.password);
			// The op station comes from the user store's telephone, not from the phone argument.
			owner.sessionInfo.setOpStation(
					AppContext.getInstance().getUserStore()
							.getUserTelephone());
			TradeRequests2.sendRequest(owner.sessionInfo, owner.handler);
		}
				
	}
}
