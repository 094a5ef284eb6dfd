package com.wellebex.winner.application.hsactivity.base.adapter;

import android.view.View;

import com.wellebex.winner.model.IconMenuItem;

/**
 * Callback for a tapped menu button.
 */
public interface OnMenuItemClickListener {
	/**
	 * 当被点击时会被调用
	 * @param menuItem 被点击的菜单项
	 * @param v 菜单项所在的视图
	 */
	public void onItemClick(IconMenuItem menuItem, View v);
}
