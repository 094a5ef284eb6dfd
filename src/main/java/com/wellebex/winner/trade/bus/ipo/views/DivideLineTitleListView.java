/*
 * List view for the calendar pages; both constructors pass straight through to TitleListView.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.winner.trade.views.listview.TitleListView;

/**
 * 带分隔线的标题列表
 * 
 * 
 */
public class DivideLineTitleListView extends TitleListView {
	public DivideLineTitleListView(Context context) {
		super(context);
	}

	public DivideLineTitleListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
}
