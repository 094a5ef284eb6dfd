/*
 * Applies the select-all box to the rows. It detaches each selectable visible row's own check
 * listener, checks or unchecks each selectable visible row in the adapter, then restores those
 * listeners. Detaching first keeps ItemCheckChangeListener from running for each row and resetting
 * the select-all box partway through the loop.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.items.SixTradeCheckView;

final class SelectAllChangeListener implements CompoundButton.OnCheckedChangeListener {

	final MultiBankFastTransferActivity activity;

	SelectAllChangeListener(MultiBankFastTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {

		int i = 0;

		int childCount = activity.listView.getChildCount();

		for (int k = 0; k < childCount; ++k) {
			if (((SixTradeCheckView) activity.listView
					.getChildAt(k)).isSelectable()) {
				((SixTradeCheckView) activity.listView
						.getChildAt(k)).clearCheckListener();
			}
		}

		if (isChecked) {
			// checkAdapter stays null until the first account reply sets it, so a toggle before
			// then changes no rows.
			if (activity.checkAdapter != null) {
				for (i = 0; i < childCount; ++i) {
					if (((SixTradeCheckView) activity.listView
							.getChildAt(i)).isSelectable()) {
						activity.checkAdapter
								.check(i, (SixTradeCheckView) activity.listView
										.getChildAt(i));
					}
				}
			}
		}

		else if (activity.checkAdapter != null) {
			for (i = 0; i < childCount; ++i) {
				if (((SixTradeCheckView) activity.listView
						.getChildAt(i)).isSelectable()) {
					activity.checkAdapter
							.uncheck(i,
									(SixTradeCheckView) activity.listView
											.getChildAt(i));
				}
			}
		}

		// Listeners are restored on the same selectable children they were cleared from, so those
		// rows report their own changes again.
		for (i = 0; i < childCount; ++i)
			if (((SixTradeCheckView) activity.listView
					.getChildAt(i)).isSelectable()) {
				((SixTradeCheckView) activity.listView.getChildAt(i))
						.restoreCheckListener();
			}
	}
}
