/*
 * OK button of the risk alert. After dismissing it, an unsigned contract status fetches the
 * contract list; otherwise the callback runs if one is set.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class SignConfirmListener implements DialogInterface.OnClickListener {
	final FundEtcContractSigner owner;

	SignConfirmListener(FundEtcContractSigner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		if (this.owner.accountNotOpened) {
			FundEtcContractSigner.queryContractList(this.owner);
		} else if (this.owner.callback != null) {
			this.owner.callback.execute();
		}
	}
}
