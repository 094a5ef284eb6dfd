/*
 * Asks the owning view to recompute the list height whenever a group collapses, since the visible
 * child rows change.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.widget.ExpandableListView;

final class GroupCollapseHandler implements
		ExpandableListView.OnGroupCollapseListener {
	final InfoMainExpandView expandView;

	GroupCollapseHandler(InfoMainExpandView expandView) {
		this.expandView = expandView;
	}

	@Override
	public final void onGroupCollapse(int groupPosition) {
		this.expandView.refreshListHeight();
	}
}
