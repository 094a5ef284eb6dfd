/*
 * Fills an empty row input with that row's back_balance from the owning EditItemAdapter's query
 * result when the field gains focus, and records the focused position on the adapter so a rebuilt
 * row can take focus back.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.helper.StringUtils;

final class BalanceFocusListener implements View.OnFocusChangeListener {

	final EditItemAdapter owner;
	
	final EditText editText;

	final int position;

	final int row;

	BalanceFocusListener(EditItemAdapter owner, EditText editText,
			int position, int row) {
		this.owner = owner;
		this.editText = editText;
		this.position = position;
		this.row = row;
	}

	@Override
	public final void onFocusChange(View view, boolean isFocus) {
		// The focusedPosition check stops a refill when the row that already had focus gains it
		// again, such as after getView rebuilds that row.
		if (isFocus
				&& StringUtils.isEmpty(editText.getText().toString())
				&& owner.focusedPosition != position) {
			owner.queryResult.setRowIndex(owner.mapPosition(row));
			String enable = owner.queryResult
					.getString("back_balance");
			editText.setText(enable);
		}
		if (isFocus) {
			owner.focusedPosition = position;
		}
	}
}
