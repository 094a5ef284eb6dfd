/*
 * Opens the entrust page's date picker for the begin date when that field gains focus, after
 * dismissing the keyboard.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class BeginDateFocusListener implements View.OnFocusChangeListener {

	final OTCServiceEntrustView entrustView;
	BeginDateFocusListener(OTCServiceEntrustView entrustView) {
		this.entrustView = entrustView;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus does nothing; only gaining it brings up the picker.
		if (hasFocus) {
			entrustView.business.getEntrustPage().disposeKeyBoard();
			entrustView.business.getEntrustPage().showDatePicker(FieldName.begindate);
		}
	}
	
}
