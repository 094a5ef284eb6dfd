/*
 * Measures every visible child, then centres each one on a point of a single circle inside the
 * padded area. Gone children are skipped in both passes, so they take no slot and do not count
 * toward the largest-child size. onLayout relies on the sizes that onMeasure recorded.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on a circle centred in the view, the first one at the top and the
 * rest clockwise; the radius leaves room for the largest child inside the bounds.
 */
public class CircleLayout extends ViewGroup {

	public CircleLayout(Context context) {
		super(context);
	}

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// maxChild is the longer side of the biggest visible child. For children of 40x30 and
		// 20x50 it is 50, so with no padding each side asks for 150 before resolveSize applies the
		// parent's limit.
		int maxChild = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
		}
		// Without a bound the circle takes three rows of the largest child.
		int width = resolveSize(maxChild * 3 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(maxChild * 3 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = 0;
		int maxChild = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			count++;
			maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
		}
		// With no visible child there is nothing to place, and the step angle below would divide
		// by zero.
		if (count == 0)
			return;
		int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
		int innerHeight = b - t - getPaddingTop() - getPaddingBottom();
		float centerX = getPaddingLeft() + innerWidth / 2f;
		float centerY = getPaddingTop() + innerHeight / 2f;
		// The radius keeps the largest child inside the shorter side. A 300x200 inner area with
		// maxChild 40 gives (200 - 40) / 2 = 80. An area smaller than the child clamps the radius
		// to 0, which stacks every child at the centre.
		float radius = Math.max(0, (Math.min(innerWidth, innerHeight) - maxChild) / 2f);
		double step = 2 * Math.PI / count;
		int index = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			// The first angle is a quarter turn back, which is the top. Angles then grow clockwise
			// because screen y points down, so four children land at top, right, bottom and left.
			double angle = -Math.PI / 2 + step * index++;
			int cx = Math.round(centerX + (float) (radius * Math.cos(angle)));
			int cy = Math.round(centerY + (float) (radius * Math.sin(angle)));
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
		}
	}
}
