/*
 * Public settings describing how a dismissable content view is shown. Defaults are cancelable,
 * centered and wrap-content in both directions; the remaining fields stay zero, false or null
 * until set.
 */
package com.wellebex.winner.trade.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public final class ViewLayoutInfo {
	/**设置点击空白处是否dimiss*/
	public boolean cancelable = true;
	/**设置方位*/
	public int gravity = Gravity.CENTER;
	/**锚点控件*/
	public View anchorView;
	/**位置的微调*/
	public int offset;
	/**设置宽度*/
	public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
	/**设置高度*/
	public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	/**设置是否点击外部自动消失*/
	public boolean outsideTouchable;
	/**设置最大高度*/
	public int maxHeight;
	/**内容控件*/
	public View contentView;
	/**内容布局id，没有内容控件时使用*/
	public int contentLayout;
	/**窗口动画样式*/
	public int windowAnimations;
}
