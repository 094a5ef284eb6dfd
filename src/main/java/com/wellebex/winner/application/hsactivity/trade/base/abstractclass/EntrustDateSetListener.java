/*
 * A date picker callback that turns the chosen date into an eight-digit yyyyMMdd number and hands
 * it to the entrust page as text.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class EntrustDateSetListener implements DatePickerDialog.OnDateSetListener{
	final WinnerTradeEntrustPage page;
	
	EntrustDateSetListener(WinnerTradeEntrustPage page) {
		this.page = page;
	}
	
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// 组成yyyyMMdd格式的日期
		int date = (year * 10000) + ((monthOfYear + 1) * 100) + dayOfMonth;
		// DatePicker months are zero-based, hence the +1 above. The target field is read when the
		// date is set, so whatever dateTargetField holds at that moment gets the text.
		page.postFieldText(((WinnerTradeEntrustPage)page).dateTargetField, String.valueOf(date));
	}
}
