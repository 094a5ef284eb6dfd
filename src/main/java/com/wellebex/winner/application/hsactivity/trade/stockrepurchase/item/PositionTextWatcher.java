/*
 * After every change, records the text of one EditItemAdapter row into the adapter's values map
 * under its list position, then passes the whole map to changeListener when one is set.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.text.Editable;
import android.text.TextWatcher;

final class PositionTextWatcher implements TextWatcher {
	
	final EditItemAdapter owner;
	
	final int position;

	PositionTextWatcher(EditItemAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Cleared text is stored as an empty string rather than removed, so the key stays in the
		// map.
		owner.values.put(position, editable.toString());
		if (owner.changeListener != null) {
			owner.changeListener.onInputsChanged(owner.values);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence cs, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence cs, int start, int before,
			int count) {

	}
}
