/*
 * Custom View whose onDraw only delegates to View.onDraw and adds no drawing of its own; both of
 * its constructors take an AttributeSet, the form layout inflation calls.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount.item;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** 
 * 自定义盈亏分析统计图
 * 
 */
public class YKAnalysisView extends View {
	
	public YKAnalysisView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public YKAnalysisView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		
		super.onDraw(canvas);
	}
}
