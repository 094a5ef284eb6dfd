/*
 * Dialog button listener for FundEtcContractUnSignActivity that only dismisses the dialog,
 * whichever button is pressed; the held activity is not used.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class FundEtcUnSignDismissListener implements DialogInterface.OnClickListener {

	final FundEtcContractUnSignActivity activity;

	FundEtcUnSignDismissListener(FundEtcContractUnSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
