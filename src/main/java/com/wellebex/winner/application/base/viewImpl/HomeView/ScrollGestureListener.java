/*
 * Gesture listener for VerticalScrollView that accepts a scroll only when the movement is more
 * vertical than horizontal.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.view.GestureDetector;
import android.view.MotionEvent;

	final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		final VerticalScrollView scrollView;

		ScrollGestureListener(VerticalScrollView v) {
			scrollView = v;
		}

		/**
		 * Example: distanceX 10 and distanceY 4 return false, distanceY 10 and distanceX 4 return
		 * true, and equal distances return false.
		 */
		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// 纵向滑动距离大于横向滑动距离时返回true
			return Math.abs(distanceY) > Math.abs(distanceX);
		}
	}
