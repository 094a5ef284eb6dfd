/*
 * Passes fling velocity to an IndexComponent. Every other gesture callback does nothing or returns
 * false, so only flings fast enough are consumed.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.helper.StringUtils;

final class FlingGestureListener implements GestureDetector.OnGestureListener
{
	final IndexComponent widget;

	FlingGestureListener(IndexComponent widget)
	{
		this.widget = widget;
	}

	@Override
	public final boolean onDown(MotionEvent e)
	{
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		boolean bool = true;
		// The threshold is 200 converted by StringUtils.toPixels; horizontal speeds at or below it
		// are ignored and the method returns false.
		int minVelocity = StringUtils.toPixels(200.0F);
		if (Math.abs(velocityX) > minVelocity)
			this.widget.velocityX = velocityX;
		else
			bool = false;
		return bool;
	}

	@Override
	public final void onLongPress(MotionEvent e)
	{
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e)
	{
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}
}
