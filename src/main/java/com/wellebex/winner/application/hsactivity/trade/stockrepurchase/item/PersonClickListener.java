/*
 * On click, opens a date picker bound to RepurchasePersonView's endDateEdit field, using the
 * view's stored context.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;

final class PersonClickListener implements View.OnClickListener {
	final RepurchasePersonView personView;

	PersonClickListener(RepurchasePersonView personView) {
		this.personView = personView;
	}

	@Override
	public final void onClick(View v) {
		StringUtils.showDatePicker(personView.context, personView.endDateEdit);
	}

}
