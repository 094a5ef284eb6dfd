/*
 * Pager adapter that serves a fixed list of prebuilt page views to an HsGridView. Pages are added
 * to and removed from the container directly. Each page view is also its own key, so
 * isViewFromObject is an identity check, and no state is saved or restored.
 */
package com.wellebex.winner.application.widget;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class GridPagerAdapter extends PagerAdapter {
	
	final HsGridView view;
	List<View> views;
	
	public GridPagerAdapter(HsGridView view, List<View> views) {
		this.view = view;
		this.views = views;
	}
	
	/**
	 * True when views is non-null and has an entry at position; a negative position also passes
	 * this test.
	 */
	private boolean isValidIndex(int position) {
		return views != null && views.size() > position;
	}
	
	@Override
	public final void destroyItem(View container, int position, Object view) {
		if (isValidIndex(position)) {
			((ViewPager)container).removeView(views.get(position));
		}
	}
	
	@Override
	public final void finishUpdate(View container) {
	}
	
	@Override
	public final int getCount() {
		// A valid index 0 means the list is non-null and non-empty, so a null or empty list yields
		// zero pages.
		return isValidIndex(0) ? views.size() : 0;
	}
	
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewGroup)container).addView(views.get(position));
		// The key returned is the page view itself, which matches the identity test in
		// isViewFromObject.
		return isValidIndex(position) ? views.get(position) : null;
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}
	
	@Override
	public final Parcelable saveState() {
		// A null return means the pager stores no adapter state for this adapter.
		return null;
	}
	
	@Override
	public final void startUpdate(View container) {
	}
	
}
