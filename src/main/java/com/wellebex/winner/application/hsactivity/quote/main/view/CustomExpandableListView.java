/*
 * An ExpandableListView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it takes the
 * height of all its rows instead of scrolling.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {
	
	public CustomExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustomExpandableListView(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大可用高度测量，使全部条目都能显示
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
