/*
 * Draws a divider line under each RecyclerView row by default and reserves room for it through the
 * item offsets. The drawable comes from the theme's list divider, or from a resource id when the
 * public constructor is used. Its intrinsic height sets the line thickness that both
 * getItemOffsets and onDraw use.
 */
package com.wellebex.winner.application.hsactivity.trade.base.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * A single-attribute array, so the styled value is read at index 0.
	 */
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	private Paint dividerPaint;
	private int dividerHeight = 2;
	// 1 draws a line at the right edge of each child, otherwise below it
	private int orientation = 0;
	private Drawable divider;

	private DividerItemDecoration(Context context) {
		final TypedArray array = context.obtainStyledAttributes(ATTRS);
		divider = array.getDrawable(0);
		// The TypedArray is released right after the one read it is needed for.
		array.recycle();
	}

	public DividerItemDecoration(Context context, int id) {
		this(context);
		// Replaces the theme divider that the private constructor loaded.
		divider = ContextCompat.getDrawable(context, id);
		// The offset size follows the drawable's intrinsic height; for a colour drawable this can
		// be -1, in which case the default height is kept.
		if (divider.getIntrinsicHeight() >= 0) {
			dividerHeight = divider.getIntrinsicHeight();
		}
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Only a bottom gap of dividerHeight pixels is reserved, whatever the orientation.
		outRect.set(0, 0, 0, dividerHeight);
	}

	@Override
	public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		// In mode 1 the line is drawn to the right of each child and spans the full
		// padded height.
		if (orientation == 1) {
			int top = parent.getPaddingTop();
			int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
			int childCount = parent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = parent.getChildAt(i);
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
						.getLayoutParams();
				int left = child.getRight() + params.rightMargin;
				int right = left + dividerHeight;
				if (null != divider) {
					divider.setBounds(left, top, right, bottom);
					divider.draw(c);
				}
				// When dividerPaint is set, it fills a rectangle over the same bounds as the
				// drawable.
				if (null != dividerPaint) {
					c.drawRect(left, top, right, bottom, dividerPaint);
				}
			}
		} else {
			int left = parent.getPaddingLeft();
			int right = parent.getMeasuredWidth() - parent.getPaddingRight();
			int childCount = parent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = parent.getChildAt(i);
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
						.getLayoutParams();
				// Each line starts just below the child's margin: a bottom of 100 with
				// bottomMargin 4 and height 2 draws from 104 to 106, spanning the padded width.
				int top = child.getBottom() + params.bottomMargin;
				int bottom = top + dividerHeight;
				if (null != divider) {
					divider.setBounds(left, top, right, bottom);
					divider.draw(c);
				}
				if (null != dividerPaint) {
					c.drawRect(left, top, right, bottom, dividerPaint);
				}
			}
		}
	}
}
