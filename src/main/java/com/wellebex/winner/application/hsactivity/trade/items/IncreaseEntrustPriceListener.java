/*
 * Click handler that raises the price field of the given NeeqTradeSpecialPropEntrustView by 1000,
 * with no upper check.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

final class IncreaseEntrustPriceListener implements View.OnClickListener {

	final NeeqTradeSpecialPropEntrustView propView;
	
	IncreaseEntrustPriceListener(NeeqTradeSpecialPropEntrustView propView){
		this.propView = propView;
	}
	
	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		String strTemp = propView.priceEdit.getText().toString().trim();
		String string = "0";
		// Blank text counts as "0", so an empty field becomes "1000". Non-numeric text is caught
		// below and leaves the field unchanged.
		if (strTemp != null && !strTemp.equals("")) {
			string = strTemp;
		}
		try {
			Integer newValue = Integer.valueOf(Integer.parseInt(string)).intValue() + 1000;
			propView.priceEdit.setText(String.valueOf(newValue));
		} catch (NumberFormatException e) {
			e.printStackTrace();	
		}
	}
}
