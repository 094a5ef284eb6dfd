/*
 * PagerAdapter that keeps page fragments in the fragment manager instead of recreating them. All
 * instantiateItem and destroyItem calls between startUpdate and finishUpdate share one
 * transaction, which finishUpdate commits and executes. instantiateItem reuses a fragment found by
 * its tag. Only the primary page has its menu and user-visible hint switched on.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter over framework fragments: each page is added once under a tag made of the
 * container id and the position, detached when it leaves the pager and attached again when it
 * comes back; getFragmentAt returns the page's fragment.
 */
public abstract class FragmentListPagerBase extends PagerAdapter {

	private final FragmentManager fragmentManager;
	/**
	 * Opened lazily by instantiateItem or destroyItem and reset to null after commit, so each
	 * update batch uses exactly one transaction.
	 */
	private FragmentTransaction transaction = null;
	private Fragment primaryItem = null;

	public FragmentListPagerBase(FragmentManager fm) {
		fragmentManager = fm;
	}

	/** 第 position 页的 Fragment */
	public abstract Fragment getItem(int position);

	public Fragment getFragmentAt(int position) {
		return getItem(position);
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		// For example, container id 2131 and position 3 give the tag "android:switcher:2131:3".
		// The same container and position therefore always find the same fragment.
		String name = makeFragmentName(container.getId(), position);
		Fragment fragment = fragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			transaction.attach(fragment);
		} else {
			// getItem is reached only when no fragment with that tag exists, so it must return a
			// fragment not yet added to the manager.
			fragment = getItem(position);
			transaction.add(container.getId(), fragment, name);
		}
		// New and reattached pages start hidden, and setPrimaryItem later switches on the current
		// one.
		if (fragment != primaryItem) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		// Detaching keeps the fragment and its state in the manager and only tears down its view,
		// so instantiateItem can attach it again.
		transaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// Repeated calls for the same page change nothing, so the hints are toggled only when the
		// current page actually changes.
		if (fragment != primaryItem) {
			if (primaryItem != null) {
				primaryItem.setMenuVisibility(false);
				primaryItem.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			primaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			// Committing with state loss allowed avoids an exception after state is saved.
			// Executing at once creates the page views before the pager matches them in
			// isViewFromObject.
			transaction.commitAllowingStateLoss();
			transaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches a page through the fragment's root view, which exists only once the transaction
		// has executed.
		return ((Fragment) object).getView() == view;
	}

	@Override
	public Parcelable saveState() {
		// Returns no state, so restoreState has nothing to read back.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	private static String makeFragmentName(int viewId, int position) {
		return "android:switcher:" + viewId + ":" + position;
	}
}
