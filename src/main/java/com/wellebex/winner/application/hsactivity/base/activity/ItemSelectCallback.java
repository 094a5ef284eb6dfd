/*
 * Adapter menu callback that does what the grid click listener does but without its enabled check:
 * it closes the more-menu first, then passes the item and view to the activity's menu handler.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.adapter.OnMenuItemClickListener;
import com.wellebex.winner.model.IconMenuItem;

final class ItemSelectCallback implements OnMenuItemClickListener {

	final AbstractBaseHListActivity activity;
	
	ItemSelectCallback(final AbstractBaseHListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final IconMenuItem item, final View v) {
		activity.dismissMoreMenu();
		activity.onMenuItemClick(v, item);
	}
}
