/*
 * Toggles the add-entry controls of RepurchaseBuchangView when the spinner selection changes: the
 * first item locks the price field and shows the add button, and any other item unlocks the price
 * and hides the button.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.view.View;
import android.widget.AdapterView;

final class BuchangSelectListener implements AdapterView.OnItemSelectedListener {
	final RepurchaseBuchangView buchangView;

	BuchangSelectListener(RepurchaseBuchangView buchangView) {
		this.buchangView = buchangView;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int index,
			long arg3) {
		if (index == 0) {
			buchangView.addPriceEdit.setEnabled(false);// 不能输入价格
			buchangView.addButton.setVisibility(View.VISIBLE);
		} else {
			buchangView.addPriceEdit.setEnabled(true);
			buchangView.addButton.setVisibility(View.GONE);
		}
		// The price is cleared on every selection, so a value typed under one choice never carries
		// over to another.
		buchangView.addPriceEdit.setText("");
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
