/*
 * Item click listener for the menu grid: it reads the clicked IconMenuItem from the adapter,
 * closes the more-menu, then forwards the view and item to the activity's menu handler.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.model.IconMenuItem;

final class HListItemClickListener implements AdapterView.OnItemClickListener {

	final AbstractBaseHListActivity activity;
	
	HListItemClickListener(final AbstractBaseHListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
		IconMenuItem item = (IconMenuItem) parent.getItemAtPosition(position);
		// A click on a disabled row view is ignored, so the more-menu stays open and no handler
		// runs.
		if (v != null && !v.isEnabled()) {
			return;
		}
		activity.dismissMoreMenu();
		activity.onMenuItemClick(v, item);
	}
}
