/*
 * Forwards a spinner selection to RepurchaseNormalView. The view first applies the chosen index
 * through onTypeSelected and is then notified of the ITEM_SELECTED step, in that order, so the
 * step notice always follows the type change.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

final class NormalSelectListener implements AdapterView.OnItemSelectedListener {
	final RepurchaseNormalView normalView;

	NormalSelectListener(RepurchaseNormalView normalView) {
		this.normalView = normalView;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1,
			final int index, long arg3) {
		RepurchaseNormalView.onTypeSelected(normalView, index);

		normalView.notifyStep(EntrustActionCodes.ITEM_SELECTED);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
