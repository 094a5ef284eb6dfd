/*
 * Reassess button of the unsigned-notice prompt. It marks the match page signed so finish closes
 * it instead of prompting again, then opens page 1-21-4-27-1 with that page's cached title as the
 * title extra.
 */
package com.wellebex.winner.trade.base;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;

final class ReassessClickListener implements DialogInterface.OnClickListener {
	final AppropriatenessMatchActivity activity;

	ReassessClickListener(final AppropriatenessMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.signed = true;
		activity.finish();
		Intent it = new Intent();
		it.putExtra("title",
				AppContext.getInstance().getQuoteCache().getTitle("1-21-4-27-1"));
		ActivityNavigator.openActivity(activity, "1-21-4-27-1", it);
	}
}
