/*
 * Turns a date chosen in a date picker into a yyyyMMdd number and asks the kline view for the
 * matching bar index, then either opens that bar's popup or shows a toast explaining why the date
 * has no bar.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.helper.StringUtils;

final class DatePickListener implements DatePickerDialog.OnDateSetListener {
	final KlineViewMain mainView;

	DatePickListener(final KlineViewMain mainView) {
		this.mainView = mainView;
	}

	public final void onDateSet(final DatePicker view, final int year,
			final int monthOfYear, final int dayOfMonth) {
		// date is looked up as yyyyMMdd
		int result = mainView.klineView.findIndexByDate(year * 10000
				+ (monthOfYear + 1) * 100 + dayOfMonth);
		// DatePicker months start at zero, hence the +1: year Y, month index 2 and day 5 give
		// Y*10000 + 305. Only -1, -2 and -3 produce a toast, so any other negative result is
		// ignored.
		if (result >= 0) {
			mainView.klineView.showItemPopup(result);
		} else if (result == -1) {
			StringUtils.showToast("您选择的时间不在当前历史K线");
		} else if (result == -2) {
			StringUtils.showToast("您选择的时间超过当前历史K线");
		} else if (result == -3) {
			StringUtils.showToast("您选择的时间为休假日");
		}
	}
}
