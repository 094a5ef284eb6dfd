/*
 * Routes sign-button clicks on the match page. With isInside it submits the agreement; otherwise
 * it submits the operation record, except for the notice (type 2) in trade mode, where a click
 * does nothing.
 */
package com.wellebex.winner.trade.base;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class SignButtonClickListener implements View.OnClickListener {
	final AppropriatenessMatchActivity activity;

	SignButtonClickListener(AppropriatenessMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.sign_btn) {
			if (activity.isInside) {
				activity.submitAgreement();
			} else {
				if (!StringUtils.isTradeMode()
						|| activity.matchType != 2) {
					activity.submitOperation();
				}
			}
		}
	}

}
