/*
 * On click, opens a date picker bound to RepurchaseZhanqiView's endDateEt, using the view's stored
 * context; because the view makes that field unfocusable, taps reach this listener directly.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;

final class ZhanqiClickListener implements View.OnClickListener {

	final RepurchaseZhanqiView zhanqiView;

	ZhanqiClickListener(RepurchaseZhanqiView zhanqiView) {
		this.zhanqiView = zhanqiView;
	}

	@Override
	public final void onClick(View view) {
		StringUtils.showDatePicker(zhanqiView.context,
				zhanqiView.endDateEt);
	}
}
