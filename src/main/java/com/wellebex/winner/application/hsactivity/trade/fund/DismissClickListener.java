/*
 * Only dismisses the dialog it is attached to. The risk alert uses it as the cancel button, which
 * ends the flow without calling the callback.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final FundEtcContractSigner owner;

	DismissClickListener(FundEtcContractSigner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
