/*
 * Keeps the check-all box and the per-item boxes in step, and records the checked item indexes in
 * selectedIndexes. Each item box's tag holds its index. The check-all box's tag is "true" or
 * "false", which decides whether its change cascades to every item.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.wellebex.winner.trades.R;

final class PurchaseCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final PurchaseAllActivity activity;

	PurchaseCheckChangeListener(PurchaseAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		int i = R.id.check_all;
		if (paramCompoundButton.getId() == i) {
			// the "false" tag marks a programmatic uncheck that must not clear every item
			if (paramCompoundButton.getTag().toString().equals("true")) {

				if (activity.checkAll.isChecked())
					for (int n = 0; n < activity.checkBoxs.size(); n++)
						((CheckBox) activity.checkBoxs
								.get(n)).setChecked(true);
				else
					for (int m = 0; m < activity.checkBoxs.size(); m++)
						((CheckBox) activity.checkBoxs
								.get(m)).setChecked(false);
			}
		} else {
			int j = Integer.parseInt(paramCompoundButton.getTag()
					.toString());
			// When selectedIndexes reaches the list size, for example three of three items, the
			// check-all box is checked too.
			if (paramBoolean) {
				activity.selectedIndexes.add(Integer.valueOf(j));
				if (activity.selectedIndexes.size() == activity.purchaseAllList
						.size())
					activity.checkAll.setChecked(true);
			} else {
				if (activity.checkAll.isChecked()) {
					// Setting the tag to "false" first lets check-all clear itself without
					// unchecking the other items. The tag is set back to "true" straight after.
					activity.checkAll.setTag("false");
					activity.checkAll.setChecked(false);
				}
				activity.checkAll.setTag("true");
				for (int k = 0; k < activity.selectedIndexes.size(); k++) {
					if (((Integer) activity.selectedIndexes.get(k)).intValue() == Integer
							.parseInt(paramCompoundButton.getTag().toString()))
						activity.selectedIndexes.remove(k);
				}
			}
		}
	}
}
