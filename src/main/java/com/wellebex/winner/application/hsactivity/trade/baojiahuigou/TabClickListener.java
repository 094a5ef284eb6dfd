/*
 * Takes a tab's Integer tag as the new selectedIndex and jumps the list to that position; a
 * missing or non-Integer tag makes the cast fail.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final TDEntrustQueryActivity activity;

	TabClickListener(TDEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.selectedIndex = ((Integer) v.getTag()).intValue();
		this.activity.listView.setSelection(this.activity.selectedIndex);
	}
}
