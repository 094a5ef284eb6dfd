/*
 * Row tap on the redeem holdings list. When the holding list has rows, it moves that list's cursor
 * to the tapped row and copies the row's current value into the redeem count field; sub-item taps
 * do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class LofFundRedeemItemListener implements ItemEventListener {

	LofFundRedeemItemListener(final LofFundRedeemActivity activity) {
		this.activity = activity;
	}

	final LofFundRedeemActivity activity;

	@Override
	public final void onRowClick(int row) {
		if (this.activity.holdingList.getRowCount() > 0) {
			this.activity.holdingList.setRowIndex(row);
			this.activity.redeemCountEt.setText(this.activity.holdingList.getCurrentRowValue());
		}
	}

	@Override
	public final void onSubItemClick(int index, int sub) {

	}

}
