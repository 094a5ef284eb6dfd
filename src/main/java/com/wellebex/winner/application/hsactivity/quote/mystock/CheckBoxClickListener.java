/*
 * Handles a tap on a row's check box. It stores that row's stock code in the activity's
 * checkedStates map with the string "true" or "false", then updates the select-all box.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.view.View;

final class CheckBoxClickListener implements View.OnClickListener {

	CheckBoxClickListener(MyStockAdapter adapter,
			StockItemViewHolder vh, int position) {
		this.holder= vh;
		this.position = position;
		this.adapter =adapter;
	}

	final MyStockAdapter adapter;

	final StockItemViewHolder holder;

	final int position;

	@Override
	public final void onClick(View view) {

		// A CompoundButton toggles itself before calling its click listener, so isChecked already
		// holds the state the user just set.
		if (this.holder.checkBox.isChecked()) {

			this.holder.checkBox.setChecked(true);
			this.adapter.activity.checkedStates.put(
					this.adapter.activity.stockCodes.get(position),"true");
		} else {
			this.holder.checkBox.setChecked(false);
			this.adapter.activity.checkedStates.put(
					this.adapter.activity.stockCodes.get(position),"false");

		}
		// The select-all box is reset from isAllChecked after every single change.
		this.adapter.activity.allStockCheckBox.setChecked(EditMyStockActivity
				.isAllChecked(this.adapter.activity));
	}
}
