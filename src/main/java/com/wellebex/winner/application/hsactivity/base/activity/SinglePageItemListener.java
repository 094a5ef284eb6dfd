/*
 * Menu callback that closes the activity's more menu, then forwards the view and chosen
 * IconMenuItem to onMenuItemClick, with no check on whether the view is enabled.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.adapter.OnMenuItemClickListener;
import com.wellebex.winner.model.IconMenuItem;

final class SinglePageItemListener implements OnMenuItemClickListener {
	final AbstractSinglePageHListActivity activity;
	
	SinglePageItemListener(AbstractSinglePageHListActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onItemClick(IconMenuItem item, View view) {
		activity.dismissMoreMenu();
		activity.onMenuItemClick(view, item);
	}

}
