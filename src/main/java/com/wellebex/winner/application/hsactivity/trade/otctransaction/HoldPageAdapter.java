/*
 * Supplies a ViewPager with the views already built in the activity's pageViews list. It adds and
 * removes those same views rather than creating new ones, so the page count always equals that
 * list's size.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class HoldPageAdapter extends PagerAdapter {
	final OtcTransactionHoldPageActivity activity;

	HoldPageAdapter(OtcTransactionHoldPageActivity otcTransactionHoldPageActivity) {
		this.activity = otcTransactionHoldPageActivity;
	}

	@Override
	public final int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		// The identity check works because instantiateItem returns the very view it added as the
		// page key.
		return view == obj;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) activity.pageViews.get(position));
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}
}
