package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that lays out all its rows so it can sit inside a scrolling parent.
 */
public class HSCommonListview extends ListView {

	public HSCommonListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HSCommonListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the list take the full height of its items inside a scrolling parent
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
