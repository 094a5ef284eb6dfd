/*
 * LinearLayout base that calls initViews from both constructors right after super, before subclass
 * constructors and field initializers run.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 构造时调用 initViews() 初始化子视图的视图基类。
 * 
 */
public abstract class AbstractView extends LinearLayout {
	
	public AbstractView(Context context) {
		super(context);
		initViews();
	}
	
	public AbstractView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	protected abstract void initViews();
	
}
