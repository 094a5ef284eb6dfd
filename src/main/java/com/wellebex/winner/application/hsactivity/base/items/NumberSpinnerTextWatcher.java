/*
 * Text watcher that notifies the spinner's listener when the trimmed text differs from the last
 * text it saw; the first non-empty text only sets that baseline.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.text.Editable;

final class NumberSpinnerTextWatcher implements android.text.TextWatcher {

	NumberSpinnerTextWatcher(NumberSpinner numberSpinner) {
		super();
		spinner = numberSpinner;
	}

	public final void afterTextChanged(Editable editable) {
		String s1 = editable.toString().trim();
		// Empty input is ignored and does not replace lastText.
		if (s1.length() == 0)
			return;
		if (lastText != null && !lastText.equals(s1)) {
			// Returning here skips the update below, so lastText keeps the older text while no
			// listener is set.
			if (spinner.listener == null) {
				return;
			}
			spinner.listener.onSpinnerChanged(spinner);
		} 
		lastText = s1;
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	private final NumberSpinner spinner;
	private String lastText;
}
