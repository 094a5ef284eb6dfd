/*
 * Row click listener that forwards every click to the activity's onRowClick and casts the parent
 * to ListView, so it must be attached only to a ListView or the cast fails.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

	final AbstractBaseHListActivity activity;
	
	ListItemClickListener(final AbstractBaseHListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
		activity.onRowClick((ListView) parent, v, position, id);
	}
}
