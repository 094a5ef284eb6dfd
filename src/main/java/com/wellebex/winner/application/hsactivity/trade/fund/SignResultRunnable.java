/*
 * Acts on the risk-check reply on the UI thread. Enable flag "1" fetches the contract list only
 * when the contract is unsigned, and otherwise nothing follows. "0" or an empty flag shows the
 * risk alert, and any other value ends the flow silently.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.text.TextUtils;

import com.wellebex.entrust.BusinessFlagRequest;

final class SignResultRunnable implements Runnable {
	final FundEtcContractSigner owner;
	final BusinessFlagRequest response;

	SignResultRunnable(FundEtcContractSigner owner, BusinessFlagRequest response) {
		super();
		this.owner = owner;
		this.response = response;
	}

	@Override
	public final void run() {
		final String enableFlag = this.response.getEnableFlag();
		if (!TextUtils.isEmpty(enableFlag)) {
			if (enableFlag.equals("1")) {
				if (this.owner.accountNotOpened) {
					FundEtcContractSigner.queryContractList(this.owner);
				}
			} else if (enableFlag.equals("0")) {
				FundEtcContractSigner.showRiskAlert(this.owner, this.response);
			}
		} else {
			FundEtcContractSigner.showRiskAlert(this.owner, this.response);
		}
	}
}
