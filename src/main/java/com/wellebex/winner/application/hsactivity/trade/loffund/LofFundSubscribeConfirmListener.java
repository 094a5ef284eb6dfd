package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

/**
 * Confirm button of the subscribe dialog; submits with the stock code and exchange type and re-enables the
 * submit button.
 */
final class LofFundSubscribeConfirmListener implements DialogInterface.OnClickListener {

	LofFundSubscribeConfirmListener(LofFundSubscribeActivity activity, String stockCode, String exchangeType, String entrustPrice) {
		this.activity = activity;
		this.stockCode = stockCode;
		this.exchangeType = exchangeType;
		this.entrustPrice = entrustPrice;
	}

	final LofFundSubscribeActivity activity;
	final String stockCode;
	final String exchangeType;
	final String entrustPrice;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.showProgressDialog();
		this.activity.submitSubscribe(this.stockCode, this.exchangeType);
		this.activity.purchaseButton.setEnabled(true);
	}

}
