/*
 * List click handler that moves the search result packet's cursor to the clicked position and has
 * the activity fill its fields from that row, so list positions must match the packet's row order.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;
import android.widget.AdapterView;

final class DanBWItemClickListener implements AdapterView.OnItemClickListener {

	DanBWItemClickListener(DanBWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		activity.searchResult.setRowIndex(position);
		activity.fillSelectedRow(activity.searchResult);
	}

	final DanBWDActivity activity;

}
