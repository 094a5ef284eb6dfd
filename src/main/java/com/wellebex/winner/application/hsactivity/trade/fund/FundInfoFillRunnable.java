/*
 * Copies up to five client-info strings into the open-account form's text fields, skipping any
 * that are null.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

final class FundInfoFillRunnable implements Runnable {
	final OpenAccountHandler handler;
	final String firstText;
	final String secondText;
	final String thirdText;
	final String fourthText;
	final String fifthText;

	FundInfoFillRunnable(final OpenAccountHandler handler, final String firstText, final String secondText,
			final String thirdText, final String fourthText, final String fifthText) {
		this.handler = handler;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
	}

	/**
	 * OpenAccountHandler posts this through runOnUiThread, because Android views may only be
	 * changed on the UI thread.
	 */
	@Override
	public void run() {
		// The first two values are also disabled and made unclickable so the user cannot edit
		// them, while the later fields stay editable.
		if (firstText != null) {
			handler.activity.clientNumberEt.setText(firstText);
			handler.activity.clientNumberEt.setEnabled(false);
			handler.activity.clientNumberEt.setClickable(false);
		}
		if (secondText != null) {
			handler.activity.idNumberEt.setText(secondText);
			handler.activity.idNumberEt.setClickable(false);
			handler.activity.idNumberEt.setEnabled(false);
		}
		if (thirdText != null) {
			handler.activity.postCodeEt.setText(thirdText);
		}
		if (fourthText != null) {
			handler.activity.cellNumberEt.setText(fourthText);
		}
		if (fifthText != null) {
			handler.activity.postCodeEt.setText(fifthText);
		}
	}
}
