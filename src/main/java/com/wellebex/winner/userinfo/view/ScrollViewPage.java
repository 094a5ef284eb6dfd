/*
 * ViewPager whose page changes animate over a fixed time. initScroller swaps the pager's private
 * scroller, through reflection, for one that ignores the requested duration; until it is called
 * the pager scrolls as usual.
 */
package com.wellebex.winner.userinfo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 登录页的 ViewPager：切换页面时以固定时长平滑滚动
 */
public class ScrollViewPage extends ViewPager {

	/** 页面切换动画时长（毫秒） */
	private static final int SCROLL_DURATION = 500;

	public ScrollViewPage(Context context) {
		super(context);
	}

	public ScrollViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 以固定时长的 Scroller 替换 ViewPager 内部的 Scroller；替换失败时保留原有的滚动方式
	 */
	public void initScroller() {
		try {
			// mScroller is a private ViewPager field; if it is absent or cannot be set, the
			// exception is caught and the default scroller stays.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new FixedDurationScroller(getContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static final class FixedDurationScroller extends Scroller {

		FixedDurationScroller(Context context) {
			super(context, new DecelerateInterpolator());
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// The caller's duration is dropped, so every page change, including the settle after a
			// swipe, lasts SCROLL_DURATION.
			super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
		}
	}
}
