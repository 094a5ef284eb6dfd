/*
 * Watches the split amount field and rejects any text that contains a letter: it shows a toast and
 * leaves the field empty.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.text.Editable;
import android.text.TextWatcher;

final class FundSplitAmountWatcher implements TextWatcher {
	final FundSplitActivity activity;
	// Set while the field is being reset, so the reset itself is not reported again.
	boolean inputGuard;

	FundSplitAmountWatcher(FundSplitActivity fundsplitactivity) {
		activity = fundsplitactivity;
		inputGuard = false;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		// The regex matches any text holding at least one letter in either case, so "12a" matches
		// and "123" does not. Text without letters falls to the else branch and clears the guard.
		if ((charsequence != null)
				&& (charsequence.toString().matches("(?i)[^a-z]*[a-z]+[^a-z]*"))) {
			if (inputGuard)
				return;
			inputGuard = true;
			// Each setText here fires onTextChanged again. With inputGuard set, a nested call that
			// still sees letters returns early, and one that sees no letters clears the guard.
			activity.amountEdit
					.setText(k != 1 ? charsequence.subSequence(0, k - 1) : "");
			Editable editable = activity.amountEdit.getText();
			activity.amountEdit.setSelection(editable.length());
			activity.showToast("请输入数字!");
			// The field ends up empty whatever the shortened text was, and that empty text resets
			// the guard through the else branch.
			activity.amountEdit.setText("");
		} else {
			inputGuard = false;
		}
	}
}
