/*
 * Click handler for a function bar's tabs. It records the clicked view as defaultView, then moves
 * the highlight to that view only if the bar's tabSelectListener accepts it.
 */
package com.wellebex.winner.application.widget;

import android.view.View;

final class FunctionBarClickListener implements View.OnClickListener {
	
	final FunctionBar bar;

	FunctionBarClickListener(FunctionBar bar) {
		this.bar = bar;
	}
	
	@Override
	public final void onClick(View v) {
		bar.defaultView = v;
		// A repeat click on the selected view still goes through if its Integer tag is in tabTags;
		// the tag cast runs only for that repeat click.
		if (v != bar.selectedView || bar.tabTags.contains((Integer)v.getTag())) {
			if (bar.tabSelectListener.accept(v)) {
				FunctionBar.resetTabOf(bar, bar.selectedView);
				bar.selectedView = v;
				bar.highlightTab(bar.selectedView);
			}
		}
	}
	
}
