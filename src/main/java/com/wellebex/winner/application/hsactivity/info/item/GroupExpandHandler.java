/*
 * On group expand, notifies the owning view's optional expand listener first, then has the view
 * recompute the list height for the newly shown child rows.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.widget.ExpandableListView;

final class GroupExpandHandler implements
		ExpandableListView.OnGroupExpandListener {
	final InfoMainExpandView expandView;

	GroupExpandHandler(InfoMainExpandView expandView) {
		this.expandView = expandView;
	}

	@Override
	public final void onGroupExpand(int groupPosition) {
		if (this.expandView.groupExpandListener != null) {
			this.expandView.groupExpandListener.onGroupExpand(groupPosition);
		}
		this.expandView.refreshListHeight();
	}
}
