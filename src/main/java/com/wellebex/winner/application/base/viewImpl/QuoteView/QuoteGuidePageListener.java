/*
 * Keeps QuoteFunctionGuideView in step with its ViewPager. Selecting a page stops refreshing the
 * previous page view and starts refreshing the new one. Scrolling moves the title bar indicator
 * and records the page index in the bundle, or in currentIndex when there is no bundle.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.support.v4.view.ViewPager;

import com.wellebex.winner.application.hsactivity.quote.main.view.AbstractQuoteView;

final class QuoteGuidePageListener implements ViewPager.OnPageChangeListener {
	private final QuoteFunctionGuideView guideView;

	QuoteGuidePageListener(QuoteFunctionGuideView view) {
		guideView = view;
	}

	@Override
	public final void onPageScrollStateChanged(int which) {
	}

	@Override
	public final void onPageSelected(int position) {
		if (guideView.currentView != null) {
			guideView.currentView.stopRefresh();
		}
		// The cast requires each entry of pageViews to be an AbstractQuoteView; any other type
		// throws ClassCastException.
		guideView.currentView = (AbstractQuoteView) guideView.pageViews.get(position);
		guideView.currentView.startRefresh();
	}

	@Override
	public final void onPageScrolled(int position, float fraction,
			int pixels) {
		// fraction is the scroll offset from position, from 0 up to but not including 1, so the
		// indicator follows the finger between tabs.
		guideView.titleBar.setIndicatorPosition(position, fraction);
		if (guideView.bundle != null)
			guideView.bundle.putInt("index", position);
		else
			guideView.currentIndex = position;
	}
}
