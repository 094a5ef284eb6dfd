/*
 * Mirrors SourceBankSpinnerListener for the receiving side, keeping inMoneyType in step with the
 * target currency spinner.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.helper.StringUtils;

/**
 * Stores the money-type code of the chosen target currency in inMoneyType, formatted as text.
 */
final class TargetBankSpinnerListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final MultiBankMasterSlaveActivity activity;

	TargetBankSpinnerListener(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view,
			int position, long l) {
		// The code comes from the adapter's label at the selected position, so adapter order
		// decides which code is stored.
		activity.inMoneyType = String.valueOf(StringUtils
				.getMoneyType(activity.inMoneyTypeAdapter.getItem(position)));
	}

	/**
	 * With no selection the previous inMoneyType is kept.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
