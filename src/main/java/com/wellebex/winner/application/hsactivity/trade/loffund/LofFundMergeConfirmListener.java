package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

/**
 * Confirm button of the merge dialog; sends the merge request with the stock code and exchange type and
 * re-enables the submit button.
 */
final class LofFundMergeConfirmListener implements DialogInterface.OnClickListener {

	LofFundMergeConfirmListener(LofFundMergeActivity activity, String stockCode, String exchangeType, String entrustPrice) {
		this.activity = activity;
		this.stockCode = stockCode;
		this.exchangeType = exchangeType;
		this.entrustPrice = entrustPrice;
	}

	final LofFundMergeActivity activity;
	final String stockCode;
	final String exchangeType;
	final String entrustPrice;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.showProgressDialog();
		this.activity.sendMergeRequest(this.stockCode, this.exchangeType);
		// Re-enabled right after sending, not when the reply arrives.
		this.activity.purchaseButton.setEnabled(true);
	}

}
