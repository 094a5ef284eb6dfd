/*
 * Adapts page-selection callbacks to RollingAdvertiseWidget by passing the bound widget and the
 * selected position to its static onAdvertiseClicked.
 */
package com.wellebex.winner.application.hsactivity.home.components;

/**
 * Forwards each page selection to RollingAdvertiseWidget.onAdvertiseClicked.
 */
final class AdvertiseClickListener implements PageSelectListener {
	final RollingAdvertiseWidget owner;

	AdvertiseClickListener(RollingAdvertiseWidget widget) {
		owner = widget;
	}

	@Override
	public void onPageSelected(int pagePosition) {
		RollingAdvertiseWidget.onAdvertiseClicked(owner, pagePosition);
	}
}
