/*
 * Runnable that writes the text given at construction into the entrust page's price field each
 * time it runs.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class PriceUpdater implements Runnable {
	final OptionEntrust entrust;
	final String text;

	PriceUpdater(OptionEntrust optionEntrust, String str) {
		super();
		this.entrust = optionEntrust;
		this.text = str;
	}
	
	@Override
	public final void run() {
		entrust.getEntrustPage().setFieldValue(FieldName.price, text);
	}
}
