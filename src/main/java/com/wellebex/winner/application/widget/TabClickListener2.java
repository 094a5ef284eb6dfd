package com.wellebex.winner.application.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the tab container's view for this tab into the shared tab container, and shows it when
 * clicked.
 */
final class TabClickListener2 implements View.OnClickListener {
	
	final HsTabView view;

	private final View container;
	private final int index;
	private final CharSequence label;
	private final int tabIndex;

	TabClickListener2(HsTabView view, int tabIndex,
			int titleRes, CharSequence label, int contentRes, byte marker) {
		// The byte argument is ignored; it only tells this constructor apart from the private one.
		this(view, tabIndex, titleRes, label, contentRes);
	}

	private TabClickListener2(HsTabView view, int tabIndex,
			int titleRes, CharSequence label, int contentRes) {
		this.view = view;
		this.index = tabIndex;
		this.container = view.findViewById(titleRes);
		this.label = label;
		// tabIndex gets contentRes, and that value is what the index listener receives.
		this.tabIndex = contentRes;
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
			HsTabView.setSelectedIndex(view, index);
			HsTabView.showTab(view, container);
			if (view.indexListener != null) {
				view.indexListener.onPageIndex(tabIndex);
			}
		}
	}
	
}
