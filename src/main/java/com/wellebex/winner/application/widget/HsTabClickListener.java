/*
 * HsTabView.addTab builds one of these per tab, after tabContainer exists. The constructor finds
 * the content view by id inside the tab view, hides it and moves it into tabContainer. A click
 * then marks the tab selected, shows only that content and notifies the index listener.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the tab container's view for this tab into the shared tab container, and shows it when
 * clicked.
 */
final class HsTabClickListener implements View.OnClickListener {
	
	final HsTabView view;

	private final View container;
	private final int index;
	private final CharSequence label;
	private final int reportedIndex;

	HsTabClickListener(HsTabView view, int index,
			int contentId, CharSequence label, int reportedIndex) {
		this.view = view;
		this.index = index;
		// If no view has contentId, container stays null. Clicking the tab then hides every
		// content view.
		this.container = view.findViewById(contentId);
		this.label = label;
		// The index listener receives reportedIndex, not the tab's position.
		this.reportedIndex = reportedIndex;
		if (container != null) {
			container.setVisibility(View.GONE);
			// A view with a different parent is detached first, since a view can have only one
			// parent.
			if (container.getParent() != null &&
					!container.getParent().equals(view.tabContainer)) {
					((ViewGroup)container.getParent()).removeView(container);
			}
			if (container.getParent() == null) {
				view.tabContainer.addView(container);
			}
			if (view.pendingView != null) {
				HsTabView.showTab(view, view.pendingView);
			}
		}
	}

	@Override
	public final void onClick(View currentView) {
		// Clicking the tab that is already selected does nothing.
		if (index != view.selectedIndex) {
			// selectedIndex starts at -1, so the first click on any tab gets this far. Selection
			// is updated first, then the content is shown, and the listener is told last.
			HsTabView.setSelectedIndex(view, index);
			HsTabView.showTab(view, container);
			if (view.indexListener != null) {
				view.indexListener.onPageIndex(reportedIndex);
			}
		}
	}
	
}
