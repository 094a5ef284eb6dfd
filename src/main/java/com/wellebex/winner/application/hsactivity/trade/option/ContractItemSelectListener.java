/*
 * Handles a selection in the exercise page's contract spinner. It reads the selected row as a
 * string map, shows its option name, and asks for that option's enable amount, with the reply
 * going to the exercise page's handler. The market sent is the row's exchange_type plus the first
 * session value held for it.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;

import java.util.Map;

final class ContractItemSelectListener implements AdapterView.OnItemSelectedListener {
	final OptionExercise exercise;

	ContractItemSelectListener(OptionExercise optionExercise) {
		super();
		this.exercise = optionExercise;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> adapter, View view,
			int position, long id) {
		// Skips the lookup when there is no adapter or the position is past its count, so
		// getItemAtPosition is only asked for an existing row.
		if ((exercise.getEntrustPage()
				.getSpinner(FieldName.contract).getAdapter() != null)
				&& (exercise.getEntrustPage()
						.getSpinner(FieldName.contract).getAdapter().getCount() > position)) {
			@SuppressWarnings("unchecked")
			final Map<String, String> item = (Map<String, String>) exercise
			.getEntrustPage().getSpinner(FieldName.contract)
			.getItemAtPosition(position);
			if (item != null) {
				exercise.getEntrustPage().setFieldValue(
						FieldName.name, (String) item
						.get("option_name"));
				final String marketType = (String) item
				.get("exchange_type");
				final ClientSession session = AppContext.getInstance().getQuoteStore().getClientSession();
				final String defMarket = session.getFirstValue(marketType);
				session.getOptionLabel(marketType, defMarket);
				// Only the text before the first hyphen is sent as the code: "ABC-1" becomes
				// "ABC", and a code with no hyphen is used whole.
				final String optionCode= ((String) item
				.get("option_code")).split("-")[0];
				TradeRequests2.queryOptionEnableAmount(optionCode, "0", "OTE", "X", 
						"0","1",
						marketType, defMarket, exercise.getHandler());
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}
}
