/*
 * Supplies a fixed list of views to a ViewPager, one page per view, and uses each view object
 * itself as its page key. instantiateItem adds the view at the position to the container and
 * destroyItem removes it again. State saving and the update hooks do nothing.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class ComponentPagerAdapter extends PagerAdapter {
	final InfoPagerComponent owner;
	List<View> views;
	
	public ComponentPagerAdapter(InfoPagerComponent infoPagerComponent,
			List<View> list) {
		owner = infoPagerComponent;
		views = list;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are keyed by the view object, which is what instantiateItem returns.
		return arg0 == arg1;
	}
	
	private boolean isValidIndex(int index) {
		return views != null && views.size() > index;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (isValidIndex(position)) {

			((ViewPager) container).removeView(views.get(position));
		}
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero pages.
		return isValidIndex(0) ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {

		((ViewGroup) container).addView(views.get(position));

		return isValidIndex(position) ? views.get(position) : null;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}

	@Override
	public Parcelable saveState() {
		// A null return means the pager has no adapter state to restore.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
		
	}
}
