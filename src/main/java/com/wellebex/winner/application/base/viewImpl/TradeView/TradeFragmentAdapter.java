/*
 * Pager adapter over a fixed list of fragments: a position indexes the list directly and the count
 * is the list size. The list is held by reference, not copied.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.app.Fragment;
import android.app.FragmentManager;

import com.wellebex.winner.application.hsactivity.base.adapter.FragmentListPagerBase;

import java.util.List;

/**
 * ViewPager适配器
 */
final class TradeFragmentAdapter extends FragmentListPagerBase {

	List<Fragment> fragments;

	public TradeFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public final Fragment getItem(int position) {
		// A position outside the list throws IndexOutOfBoundsException.
		return fragments.get(position);
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}

}
