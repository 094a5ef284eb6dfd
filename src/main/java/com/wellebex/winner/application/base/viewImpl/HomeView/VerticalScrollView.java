/*
 * ScrollView that takes over touch events only for mostly vertical drags and leaves horizontal
 * drags to its children.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView{
	private GestureDetector gestureDetector;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 加入手势识别
		gestureDetector = new GestureDetector(context,new ScrollGestureListener(this));
	}

	// 代理监听
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// super runs first and the gesture check runs only when super would intercept, so both
		// must agree before the child loses the events.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}
