/*
 * Keeps the adapter's checked set and the select-all box in step when one row's check box changes.
 * It records the row from the button tag, then checks select-all only if no selectable visible row
 * is unchecked. The select-all listener is detached while the box is set, so that setting it does
 * not check or uncheck every row.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.items.SixTradeCheckView;

final class ItemCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final MultiBankFastTransferActivity activity;

	ItemCheckChangeListener(MultiBankFastTransferActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {

		if (isChecked) {
			// The button's tag must hold the row position as an Integer.
			activity.checkAdapter.check((Integer) button.getTag(), null);
		} else {
			activity.checkAdapter.uncheck((Integer) button.getTag(), null);
		}

		int childCount = activity.listView.getChildCount();

		activity.selectAllBox.setOnCheckedChangeListener(null);

		int index;

		// The scan stops at the first selectable unchecked child; reaching the end means every
		// selectable visible row is checked.
		for (index = 0; index < childCount; ++index) {
			if (((SixTradeCheckView) activity.listView.getChildAt(index))
					.isSelectable()
					&& !activity.checkAdapter.isChecked(index)) {
				activity.selectAllBox.setChecked(false);
				activity.selectAllBox
						.setOnCheckedChangeListener(activity.selectAllListener);
				return;
			}
		}

		// index equals childCount whenever the loop ran to the end, including when there are no
		// children, so the box is checked in that case too.
		if (index == childCount) {
			activity.selectAllBox.setChecked(true);
			activity.selectAllBox
					.setOnCheckedChangeListener(activity.selectAllListener);
		}
	}
}
