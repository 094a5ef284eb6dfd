package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.helper.StringUtils;

/**
 * Stores the money-type code of the chosen source currency in outMoneyType, the value sent with
 * the transfer request.
 */
final class SourceBankSpinnerListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final MultiBankMasterSlaveActivity activity;

	SourceBankSpinnerListener(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view,
			int position, long l) {
		activity.outMoneyType = String.valueOf(StringUtils
				.getMoneyType(activity.outMoneyTypeAdapter
						.getItem(position)));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
