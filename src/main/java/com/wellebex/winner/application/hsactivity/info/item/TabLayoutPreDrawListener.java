/*
 * Resizes and moves the tab indicator once the selected tab has been measured, so it matches the
 * tab's text area. Registered by the tab change handler, it reads selectedIndex from the shared
 * bar, removes itself and returns true so the frame still draws.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.wellebex.winner.helper.StringUtils;

final class TabLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final TabCheckedHandler tabHandler;

	TabLayoutPreDrawListener(TabCheckedHandler tabHandler) {
		this.tabHandler = tabHandler;
	}

	@Override
	public final boolean onPreDraw() {
		// Runs once per tab change: setting the layout params below asks for another layout pass,
		// which would call this listener again without end.
		tabHandler.bar.buttons[tabHandler.bar.selectedIndex].getViewTreeObserver().removeOnPreDrawListener(this);
		// The width excludes horizontal padding: a 200 px tab with 20 px padding on each side gets
		// a 160 px indicator.
		int measuredWidth = tabHandler.bar.buttons[tabHandler.bar.selectedIndex]
				.getMeasuredWidth()
				- tabHandler.bar.buttons[tabHandler.bar.selectedIndex].getPaddingLeft()
				- tabHandler.bar.buttons[tabHandler.bar.selectedIndex].getPaddingRight();
		ViewGroup.LayoutParams params = tabHandler.bar.indexBar.getLayoutParams();
		params.width = measuredWidth;
		tabHandler.bar.indexBar.setLayoutParams(params);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabHandler.bar.indexLayout
				.getLayoutParams();
		// The left margin is the tab offset plus its left padding, lining the indicator up with
		// the text; the bottom margin is 2 dp.
		layoutParams
				.setMargins(
						ScrollMenuBar.getButtonOffset(tabHandler.bar, tabHandler.bar.selectedIndex)
								+ tabHandler.bar.buttons[tabHandler.bar.selectedIndex]
										.getPaddingLeft(), 0, 0, StringUtils
								.dpToPx(2.0F));

		tabHandler.bar.indexLayout.setLayoutParams(layoutParams);

		return true;
	}
}
