/*
 * Records the spinner position as the activity's selectedIndex, which other listeners use to index
 * pinZhongItems, then posts a UI refresh; clearing the selection changes nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	final XinKaiHuiGouActivity activity;

	SpinnerSelectionListener(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int index, long rowid) {
		this.activity.selectedIndex = index;
		this.activity.postUiRefresh();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
