/*
 * Forwards child clicks of the expandable list to the owning view's optional listener, then has
 * the view recompute the list height; returning true marks the click as handled.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.view.View;
import android.widget.ExpandableListView;

final class ChildClickHandler implements ExpandableListView.OnChildClickListener {
	final InfoMainExpandView expandView;

	ChildClickHandler(InfoMainExpandView expandView) {
		this.expandView = expandView;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (this.expandView.childClickListener != null) {
			this.expandView.childClickListener.onChildClick(parent, v,
					groupPosition, childPosition, id);
		}
		this.expandView.refreshListHeight();

		return true;
	}
}
