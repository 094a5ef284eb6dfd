/*
 * Opens the agreement dialog for a clicked view, using the clicked view's id to look up a string
 * pair in the view's agreements collection.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.view.View;

final class AgreementClickListener implements View.OnClickListener {
	final AgreementSignEntrustView view;

	AgreementClickListener(final AgreementSignEntrustView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		if (view.agreements != null && view.agreements.size() > 0) {
			String[] sub = view.agreements.get(v.getId());
			// Ids with no entry, or entries holding fewer than two strings, open nothing.
			if (sub != null && sub.length >= 2)
				AgreementSignEntrustView.showAgreementDialog(view, sub[0], sub[1]);
		}
	}
}
