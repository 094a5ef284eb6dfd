/*
 * On any selection in its spinner, queries history of type 4 for the stock code currently in the
 * covered page's code field, replying to that page's handler. Nothing is sent while the code field
 * is empty.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.network.TradeRequests2;

final class CoveredCodeSelectListener implements AdapterView.OnItemSelectedListener {
	final OptionCovered covered;

	CoveredCodeSelectListener(OptionCovered optionCovered) {
		super();
		this.covered = optionCovered;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		if (!TextUtils.isEmpty(covered.getEntrustPage().getFieldValue(FieldName.code))) {
			String stockCode = covered.getEntrustPage().getFieldValue(FieldName.code);
			TradeRequests2.queryHistoryByType(covered.getHandler(), 4, stockCode);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
