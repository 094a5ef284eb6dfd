/*
 * A ListView that lives inside a PullToRefreshListView; it hands empty-view setup to that wrapper
 * and widens access to its context menu info.
 */
package com.wellebex.winner.application.widget.pulllist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InnerListView extends ListView {
	
	final PullToRefreshListView owner;

	public InnerListView(PullToRefreshListView pulltorefreshlistview, Context context, AttributeSet attributeset) {
	    super(context, attributeset);
		owner = pulltorefreshlistview;
	}

	public final void setEmptyView(View emptyView) {
		owner.setEmptyView(emptyView);

	}

	/**
	 * View declares getContextMenuInfo as protected, so this public override lets the owner read
	 * the info.
	 */
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}
}
