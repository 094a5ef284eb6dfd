/*
 * Passes every item selection to the agreement view as a SELECTION_CHANGED step so the view can
 * react to the new item; clearing the selection is ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;

final class AgreementItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final AgreementSignEntrustView view;

	AgreementItemSelectedListener(final AgreementSignEntrustView view) {
		this.view = view;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The parameter named view hides the field, so this.view is needed to reach the agreement
		// view.
		this.view.notifyStep(EntrustActionCodes.SELECTION_CHANGED);
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
	}
}
