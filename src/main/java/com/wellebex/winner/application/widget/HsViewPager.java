/*
 * Adds no behaviour to ViewPager; both constructors only pass through, so code and XML inflation
 * create it like a plain ViewPager.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the home icon grid (layout home_icon_view_layout); pages and indicator are set by its
 * owner through the usual ViewPager calls.
 */
public class HsViewPager extends ViewPager {

	public HsViewPager(Context context) {
		super(context);
	}

	public HsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
