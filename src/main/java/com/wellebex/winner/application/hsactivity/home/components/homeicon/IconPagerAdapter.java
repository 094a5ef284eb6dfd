/*
 * Pager adapter over the page list that HomeIconView assigns directly to pages; each page view is
 * added to the pager when instantiated and serves as its own key.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class IconPagerAdapter extends PagerAdapter {
	final HomeIconView owner;
	List<View> pages;
	
	public IconPagerAdapter(HomeIconView homeiconview) {
		super();
		owner = homeiconview;
	}

	@Override
	public int getItemPosition(Object obj) {
		// POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, so a
		// replaced pages list shows up.
		return PagerAdapter.POSITION_NONE;
	}

	private boolean hasPage(int i) {
		return pages != null && pages.size() > i;
	}

	public void destroyItem(View view, int i, Object obj) {
		// Skips indexes beyond the current list, which may have shrunk since the page was created.
		if (hasPage(i)) {
			((ViewPager) view).removeView(pages.get(i));
		}
	}

	public void finishUpdate(View view) {
	}

	public int getCount() {
		if (hasPage(0)) {
			return pages.size();
		} else {
			return 0;
		}
	}

	public Object instantiateItem(View view, int i) {
		((ViewGroup) view).addView(pages.get(i));
		return hasPage(i) ? (View) pages.get(i) : null;
	}

	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	/**
	 * No pager state is saved or restored.
	 */
	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View view) {
	}
}
