/*
 * Reports taps on a row's stamp text areas to the adapter's multi-click listener, using the row
 * position stored in the view's tag.
 */
package com.wellebex.winner.trade.views.listview;

import android.view.View;

import com.wellebex.winner.trades.R;

final class MultiTextClickListener implements View.OnClickListener {
	final TitleListAdapter adapter;

	MultiTextClickListener(TitleListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		// multi_tv maps to -1, multi_tv1 to 0, withdrawals to 1, and any other id to 0.
		int part = v.getId() == R.id.multi_tv ? -1
				: v.getId() == R.id.multi_tv1 ? 0
						: v.getId() == R.id.withdrawals ? 1 : 0;
		if (adapter.multiListener != null)
			adapter.multiListener.onMultiClick(position, part);
	}
}
