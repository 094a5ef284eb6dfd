/*
 * When clicked, opens the entrust page's date picker for the date field. SZBjhgOrderBackBusiness
 * attaches this listener when its view is created.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class OrderBackDateClickListener implements View.OnClickListener {
	final SZBjhgOrderBackBusiness business;

	OrderBackDateClickListener(SZBjhgOrderBackBusiness business) {
		this.business = business;
	}

	@Override
	public final void onClick(View v) {
		business.getEntrustPage().showDatePicker(FieldName.date);
	}
}
