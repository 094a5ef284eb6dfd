/*
 * Row click listener that ignores the position and the clicked view and passes only the row id to
 * the activity's onItemIdChanged.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AdapterView;

final class ListRowClickListener implements AdapterView.OnItemClickListener {

	final AbstractListActivity activity;
	
	ListRowClickListener(final AbstractListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		activity.onItemIdChanged(id);
	}
}
