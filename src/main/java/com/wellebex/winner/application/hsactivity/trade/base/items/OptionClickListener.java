package com.wellebex.winner.application.hsactivity.trade.base.items;

/**
 * 按钮点击的响应接口
 *
 */
public interface OptionClickListener {
	
	/**
	 * 按钮在界面上点击的时候的响应方法
	 * 
	 * @param position
	 *            按钮在列表中的位置索引
	 */
	void onOptionClick(int position);
}
