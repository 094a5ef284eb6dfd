package com.wellebex.winner.application.hsactivity.home.components;

/**
 * Forwards each page selection to AdvertiseWidget2.onAdvertiseClicked.
 */
final class AdvertiseClickListener implements PageSelectListener {
	final AdvertiseWidget2 owner;

	AdvertiseClickListener(AdvertiseWidget2 advertiseWidget2) {
		owner = advertiseWidget2;
	}

	@Override
	public void onPageSelected(int pagePosition) {
		AdvertiseWidget2.onAdvertiseClicked(owner, pagePosition);
	}
}
