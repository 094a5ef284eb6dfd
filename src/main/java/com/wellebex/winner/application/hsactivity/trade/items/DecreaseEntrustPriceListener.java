/*
 * Click handler that lowers the price field of the given NeeqTradeSpecialPropEntrustView by 1000,
 * working on the trimmed text parsed as an integer.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;

final class DecreaseEntrustPriceListener implements View.OnClickListener {

	final NeeqTradeSpecialPropEntrustView propView;
	
	DecreaseEntrustPriceListener(NeeqTradeSpecialPropEntrustView propView){
		this.propView = propView;
	}
	
	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		String strTemp = propView.priceEdit.getText().toString().trim();
		try {
			Integer newValue = Integer.valueOf(Integer.parseInt(strTemp)).intValue() - 1000;
			// Example: "2500" becomes "1500", but "800" would give -200, so the field is left as
			// is. Empty or non-numeric text throws NumberFormatException, which is caught, and
			// nothing changes.
			if (newValue.intValue() >= 0) {
				propView.priceEdit.setText(String.valueOf(newValue));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

}
