/*
 * GridView that always measures tall enough to show every row, instead of limiting itself to the
 * height its parent offers.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 获取完全展开的gridView
 */
public class NineCaseGridView extends GridView {
	public NineCaseGridView(Context context) {
		super(context);
	}
	
	public NineCaseGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NineCaseGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with Integer.MAX_VALUE >> 2 lets the grid size itself to all its rows; the shift
		// keeps the size inside the bits a MeasureSpec holds, since the top two carry the mode.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
